/*
 * Declares one callback, deleteUid, taking two boolean flags and a content type string.
 */
package com.obvilia.zengatv.Interface;

public interface DeleteFavnWatch {
    void deleteUid( boolean watchHistory, boolean history,String contentType);
}
