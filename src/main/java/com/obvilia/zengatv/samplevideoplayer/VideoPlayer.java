/*
 * Defines the contract for a video player that loads a URL, plays, pauses, resumes, stops and
 * seeks, reports duration and position, toggles its controls, and notifies registered
 * PlayerCallback listeners of play, pause, resume, completion and error.
 */
package com.obvilia.zengatv.samplevideoplayer;

public interface VideoPlayer {

  void addPlayerCallback(final PlayerCallback playerCallback);

  void removePlayerCallback(final PlayerCallback playerCallback);


  void stopPlayback();

  void setVideoPath(final String url);

  int getDuration();

  int getCurrentPosition();

  void seekTo(int msec);

  void play();

  void pause();

  void resume();

  void enablePlaybackControls();

  void disablePlaybackControls();


  interface PlayerCallback {
    void onPlay();

    void onPause();

    void onResume();

    void onCompleted();

    void onError();

  }

}
