/*
 * Declares the Retrofit endpoints the app calls for content, channels, playlists, user lists,
 * login, search, banners and tracking. Each method only describes a request: Retrofit builds a
 * Call from the annotations, and nothing is sent until the caller executes or enqueues it. Almost
 * every argument, including counts and offsets, is a String sent as a query value, and most list
 * endpoints page with from and size. A path without a leading slash resolves under the base URL, a
 * path with one resolves from the host root, and @Url methods take a full address instead.
 */
package com.obvilia.zengatv.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvilia.zengatv.models.BannerContentModel;
import com.obvilia.zengatv.models.BannerModelClass;
import com.obvilia.zengatv.models.BannerXmlParser;
import com.obvilia.zengatv.models.CategoriesModel;
import com.obvilia.zengatv.models.ChannelPlaylistModel;
import com.obvilia.zengatv.models.ChannelsModel;
import com.obvilia.zengatv.models.CountryCodeModel;
import com.obvilia.zengatv.models.FeaturedGeneralModelClass;
import com.obvilia.zengatv.models.FeaturedMovieModelClass;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.models.ImpressionsModel;
import com.obvilia.zengatv.models.LikesDislikesModel;
import com.obvilia.zengatv.models.LoginModel;
import com.obvilia.zengatv.models.RegisterModel;
import com.obvilia.zengatv.models.SocialLinksModel;
import com.obvilia.zengatv.models.TagsModel;
import com.obvilia.zengatv.models.XmlParser;
import com.obvilia.zengatv.rabbitMq.JSONResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {

    @POST("getmobileBanner")
    Call<ArrayList<BannerModelClass>> getPromoBanner();

    /**
     * Watch-later and favourites are read with the same from, user and size query values, and both
     * replies map to HomeContentModel lists.
     */
    @GET("getwatchlaterbyuser")
    Call<List<HomeContentModel>> getWatchLater(@Query("from") String from, @Query("user") String user, @Query("size") String itemCount);

    @GET("getfavoritebyuser")
    Call<List<HomeContentModel>> getFavourite(@Query("from") String from, @Query("user") String user, @Query("size") String itemCount);

    @HTTP(method = "DELETE", path = "watchlater", hasBody = true)
    Call<List<RegisterModel>> deleteWatchLater(@Body JsonArray jsonArray);

    @HTTP(method = "DELETE", path = "favourite", hasBody = true)
    Call<List<RegisterModel>> deleteFavourite(@Body JsonArray jsonArray);

    @POST("watchlater")
    Call<List<RegisterModel>> watchLater(@Body JsonArray jsonArray);

    /**
     * The favourite path also serves deleteFavourite, and only the HTTP method tells adding from
     * removing; watchlater works the same way.
     */
    @POST("favourite")
    Call<List<RegisterModel>> addFavourite(@Body JsonArray jsonArray);

    /**
     * Sends the whole registration record as one JSON object body and expects a single
     * RegisterModel, not a list.
     */
    @POST("userregisterapp")
    Call<RegisterModel> registerUser(@Body JsonObject jsonObject);

    @FormUrlEncoded
    @POST("userloginapp")
    Call<LoginModel> login(@Field("email") String email, @Field("password") String password);

    @POST("getuserstatsinfobyuserandcontent")
    Call<ArrayList<LikesDislikesModel>> checkLikes(@Query("content") String content, @Query("user") String user);

    /**
     * The four channel listings share one parameter list and response type and differ only in the
     * path they call, so a caller switches ordering by picking the method.
     */
    @POST("getchannelbydesc")
    Call<ArrayList<ChannelsModel>> getZtoAChannels(@Query("countrycode") String countrycode, @Query("platform") String platform, @Query("from") String from, @Query("state") String status, @Query("is18plus") String isAdultTrue, @Query("size")  String itemCount);
    @POST("getchannelbyasc")
    Call<ArrayList<ChannelsModel>> getAtoZChannels(@Query("countrycode") String countrycode, @Query("platform") String platform, @Query("from") String from, @Query("state") String status, @Query("is18plus") String isAdultTrue, @Query("size")  String itemCount);
    @POST("gettopchannel")
    Call<ArrayList<ChannelsModel>> getTopChannels(@Query("countrycode") String countrycode, @Query("platform") String platform, @Query("from") String from, @Query("state") String status, @Query("is18plus") String isAdultTrue, @Query("size")  String itemCount);
    @POST("getchannel")
    Call<ArrayList<ChannelsModel>> getLatestChannels(@Query("countrycode") String countrycode, @Query("platform") String platform, @Query("from") String from, @Query("state") String status, @Query("is18plus") String isAdultTrue, @Query("size")  String itemCount);

    /**
     * getLatestContent and getRelatedContent both call getcontentlatest with the same seven query
     * values; only the Java parameter names differ.
     */
    @POST("getcontentlatest")
    Call<ArrayList<HomeContentModel>> getLatestContent(@Query("type") String type, @Query("countrycode") String countrycode, @Query("platform") String platform, @Query("from") String from, @Query("state") String status, @Query("is18plus") String isAdultTrue, @Query("size") String itemCount);
    /**
     * Returns a list even though it takes a single content id, so callers must handle an empty
     * list.
     */
    @POST("getcontentbyid")
    Call<ArrayList<HomeContentModel>> getContentById(@Query("content") String contentId);
    @POST("getcontentbydesc")
    Call<ArrayList<HomeContentModel>> getZtoAContent(@Query("type") String type, @Query("countrycode") String country, @Query("platform") String plat, @Query("from") String from, @Query("state") String status, @Query("is18plus") String isAdultTrue, @Query("size")  String itemCount);
    @POST("getcontentbyasc")
    Call<ArrayList<HomeContentModel>> getAtoZContent(@Query("type") String type, @Query("countrycode") String country, @Query("platform") String plat, @Query("from") String from, @Query("state") String status, @Query("is18plus") String isAdultTrue, @Query("size")  String itemCount);
    /**
     * The parameter order here is from, channel, size, unlike most methods in this interface.
     */
    @POST("getplaylistbychannel")
    Call<ArrayList<ChannelPlaylistModel>> getChannelPlayList(@Query("from") String from,@Query("channel") String channelID,@Query("size") String size);
    @POST("getplaylistcontent")
    Call<ArrayList<HomeContentModel>> getRelatedPlayList(@Query("playlist") String playlist, @Query("from") String from, @Query("countrycode") String countrycode, @Query("platform") String platform, @Query("state") String state, @Query("is18plus") String isAdult, @Query("size")  String itemCount);
    @POST("getcontentbychannels")
    Call<ArrayList<FeaturedGeneralModelClass>> getFeaturedContent(@Query("conttype") String conttype, @Query("platform") String platform, @Query("state") String state, @Query("from") String from, @Query("countrycode") String countrycode, @Query("is18plus") String adultStatus, @Query("size") String itemCount, @Query("channel") String channel1, @Query("channel") String channel2, @Query("channel") String channel3, @Query("channel") String channel4, @Query("channel") String channel5, @Query("channel") String channel6, @Query("channel") String channel7, @Query("channel") String channel8, @Query("channel") String channel9);
    @POST("gettrendsbycontenttype")
    Call<ArrayList<HomeContentModel>> getTrendingContent(@Query("contenttype") String contenttype, @Query("countrycode") String countrycode, @Query("platform") String platform, @Query("from") String from, @Query("is18plus") String isAdultStatus, @Query("size") String itemCount);
    @POST("getchannelcontent")
    Call<ArrayList<HomeContentModel>> getChannelVideos(@Query("platform") String platform, @Query("state") String state, @Query("from") String from, @Query("countrycode") String countrycode, @Query("is18plus") String isAdult, @Query("channel") String channel, @Query("size") String itemCount);
    @POST("getcontentlatest")
    Call<ArrayList<HomeContentModel>> getRelatedContent(@Query("type") String type, @Query("countrycode") String country, @Query("platform") String platform, @Query("from") String from, @Query("state") String status, @Query("is18plus") String isAdultTRUE, @Query("size") String itemCount);
    @POST("gettagbytype")
    Call<ArrayList<CategoriesModel>> getCategories(@Query("type") String type);
    /**
     * The Java parameter named status is bound to the from query value, not to a state value.
     */
    @POST("getlatestcontentbytag")
    Call<ArrayList<HomeContentModel>> viewAllRelatedVideos(@Query("contenttype") String contenttype, @Query("countrycode") String countrycode, @Query("keyword") String keyword, @Query("platform") String platform, @Query("from") String status, @Query("is18plus") String isAdultTRUE, @Query("size") String itemCount);
    @GET
    Call<ImpressionsModel> getImpression(@Url String url);
    /**
     * The reply is read into the Simple XML model XmlParser, so the Retrofit instance needs a
     * converter that can handle XML models.
     */
    @GET("controller/Controller")
    Call<XmlParser> getLiveUrl(@Query("id") String id, @Query("platform") String androidPlatform, @Query("network") String networkName);
    @POST("forgotpassword")
    Call<ArrayList<RegisterModel>> forgotpassword(@Query("email") String email);
    /**
     * getLatestCatContent and getTrendCatContent take the same eight query values and differ only
     * in endpoint; words carries the search text and catCode is sent as countrycode.
     */
    @POST("searchwithtypenew")
    Call<ArrayList<HomeContentModel>> getLatestCatContent(@Query("platform") String platform, @Query("state") String status, @Query("from") String from, @Query("words") String words, @Query("countrycode") String catCode, @Query("is18plus") String isAdultTrue, @Query("type") String type, @Query("size") String itemCount);
    @POST("searchmvwithtype")
    Call<ArrayList<HomeContentModel>> getTrendCatContent(@Query("platform") String platform, @Query("state") String status, @Query("from") String from, @Query("words") String words, @Query("countrycode") String catCode, @Query("is18plus") String isAdultTrue, @Query("type") String type, @Query("size") String itemCount);
    /**
     * The leading slash resolves this path from the host root and drops any path segment of the
     * base URL; the Java name status is sent as from.
     */
    @POST("/searchchannel")
    Call<ArrayList<ChannelsModel>> searchChannel(@Query("platform") String platform, @Query("from") String status, @Query("words") String words, @Query("size") String itemCount);
    /**
     * Uses the singular getcontentbychannel path with one channel and a type, unlike the
     * nine-channel getcontentbychannels.
     */
    @POST("getcontentbychannel")
    Call<ArrayList<HomeContentModel>> getChannelDvrId(@Query("platform") String platform, @Query("state") String status, @Query("from") String from, @Query("countrycode") String countryCode, @Query("is18plus") String isAdultTrue, @Query("channel") String channel,@Query("type") String type, @Query("size") String itemCount);
    @POST("getuserbyemail")
    Call<ArrayList<LoginModel>> getUser(@Query("email") String email);
    @GET
    Call<ArrayList<BannerContentModel>> getBannerData(@Url String url);
    /**
     * Fourteen query values describe the device and request; the Banner XML reply is read into
     * BannerXmlParser, whose Ad children become BannerXmlModel entries.
     */
    @GET("banner")
    Call<BannerXmlParser> getBanner(@Query("device_ad_id") String deviceAddId, @Query("banner_type") String bannerType, @Query("platform") String platform, @Query("timestamp") String currentTime, @Query("ip") String ip, @Query("playback_location") String playbackLocation, @Query("uuid") String uuid, @Query("app_name") String appName, @Query("bundle_id") String bundleID, @Query("device") String deviceName, @Query("devicetype") String androidPhone, @Query("os") String os, @Query("os_version") String osVersion, @Query("isp") String isp);
    @GET
    Call<CountryCodeModel> getCountryCode(@Url String url);
    /**
     * Same endpoint and nine-channel query shape as getFeaturedContent, but the reply is read as
     * HomeContentModel items instead of FeaturedGeneralModelClass.
     */
    @POST("getcontentbychannels")
    Call<ArrayList<HomeContentModel>> getContentByChannels(@Query("conttype") String conttype, @Query("platform") String platform, @Query("state") String state, @Query("from") String from, @Query("countrycode") String countrycode, @Query("is18plus") String adultStatus, @Query("size") String itemCount, @Query("channel") String channel1, @Query("channel") String channel2, @Query("channel") String channel3, @Query("channel") String channel4, @Query("channel") String channel5, @Query("channel") String channel6, @Query("channel") String channel7, @Query("channel") String channel8, @Query("channel") String channel9);
    @GET("getchannelsocialbychannel")
    Call<ArrayList<SocialLinksModel>> getSocialLinks(@Query("channel") String channel);

    /**
     * The Java parameter named pending is bound to the status query value.
     */
    @POST("getpromotionalbannerbytypeandslugwithstatus")
    Call<ArrayList<FeaturedMovieModelClass>> getFeaturedMovie(@Query("from") String from, @Query("size") String size, @Query("slug") String slugBanner, @Query("type") String type, @Query("status") String pending);

    @GET("RabiitMq/mqHostConn.json")
    Call<JSONResponse> getJSON();

    /**
     * The query string is written into the path, so this always asks for from=0 and size=15,
     * resolved from the host root.
     */
    @GET("/getsearchtags?from=0&size=15")
    Call<ArrayList<TagsModel>> getTags();

    /**
     * startIndex is sent as from, and words carries the search text.
     */
    @POST("/search")
    Call<ArrayList<HomeContentModel>> getSearchContent(@Query("from") String startIndex, @Query("countrycode") String countryCode, @Query("platform") String platform, @Query("state") String state, @Query("words") String searchWord,@Query("is18plus") String mIs18Boolean, @Query("size") String size);

    /**
     * Same endpoint name as getLatestCatContent, but the leading slash resolves it from the host
     * root, so the two reach different URLs whenever the base URL has a path.
     */
    @POST("/searchwithtypenew")
    Call<ArrayList<HomeContentModel>> getSearchContentLive(@Query("platform") String platform, @Query("state") String state, @Query("from") String startIndex, @Query("words") String searchWord, @Query("countrycode") String countryCode, @Query("is18plus") String mIs18Boolean, @Query("type") String type,@Query("size") String size);

    /**
     * bannerClickTracking and bannerRedirect both send a GET to a caller-given full URL and read
     * the reply as ImpressionsModel.
     */
    @GET
    Call<ImpressionsModel> bannerClickTracking(@Url String url);

    @GET
    Call<ImpressionsModel> bannerRedirect(@Url String url);

    @POST("getfeaturedchannel")
    Call<ArrayList<ChannelsModel>> getPopularLive();
}
