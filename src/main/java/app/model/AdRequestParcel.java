/*
 * Holds one ad request as public final fields (identifiers, app and package info, size, several
 * extras bundles, device, consent and video settings, flags and URL lists) and writes them into an
 * Android Parcel. The constructor only stores its arguments, except that impressionUrls and
 * trackingUrls are wrapped so they are never null. writeToParcel emits the fields in increasing
 * field-number order. Some go through d_2 helper calls and the int, long, float and boolean ones
 * are written inline, all between the int returned by d_2.r and the closing d_2.w call. CREATOR is
 * the Parcelable.Creator that Android's parceling uses to read instances back.
 */
package app.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.savedstate.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import parcels.ParcelableBase;

@ParametersAreNonnullByDefault
public final class AdRequestParcel extends ParcelableBase {
    /**
     * Android's Parcelable contract needs a public static field named CREATOR to recreate
     * instances; here it is an AdRequestParcelCreator.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestParcelCreator();
    public final int requestVersion;
    public final Bundle requestExtras;
    public final RequestSlot adSlot;
    public final RequestUnitConfig adUnitConfig;
    public final String adUnitId;
    public final ApplicationInfo applicationInfo;
    public final PackageInfo packageInfo;
    public final String packageName;
    public final String appVersion;
    public final String adSlotInfo;
    public final SizeSpec adSize;
    public final Bundle extras;
    public final int requestType;
    /**
     * Stored as passed, so it may be null or change later through the caller's reference; the same
     * holds for frameTypes, blockedCategories and adSizeNames.
     */
    public final List<String> testDeviceIds;
    /**
     * Never null: the constructor substitutes an empty list for null and otherwise keeps a
     * read-only view of the caller's list.
     */
    public final List<String> impressionUrls;
    public final Bundle mediationExtras;
    public final boolean isTestRequest;
    public final int adFormat;
    public final int height;
    public final float density;
    public final String mediationConfig;
    public final long timestamp;
    public final String deviceInfoJson;
    public final List<String> trackingUrls;
    public final String pageUrl;
    public final NetworkSettings networkConfig;
    public final long lifetime;
    public final String contentKey;
    public final float scale;
    public final boolean isNativeAd;
    public final int orientation;
    public final int screenWidth;
    public final boolean isDebugMode;
    public final String errorMessage;
    public final String locale;
    public final boolean isSecure;
    public final int maxAdCount;
    public final Bundle adExtras;
    public final String clientVersion;
    public final ConsentInfo consent;
    public final boolean isAdTest;
    public final Bundle serviceExtras;
    public final String appVersionName;
    public final String signalsToken;
    public final String userAgent;
    public final boolean isOfflineMode;
    /**
     * May be null, in which case writeToParcel leaves field 53 out entirely.
     */
    public final List<Integer> frameTypes;
    public final String publisherId;
    public final List<String> blockedCategories;
    public final int rewardAmount;
    public final boolean isCoppa;
    public final boolean isVideoEnabled;
    public final boolean isMuted;
    public final ArrayList<String> adSizeNames;
    public final String mediationAdapter;
    public final VideoSettings videoOptions;
    public final String signingHash;
    public final Bundle globalExtras;

    public AdRequestParcel(int requestVersion,
                           Bundle requestExtras,
                           RequestSlot adSlot,
                           RequestUnitConfig adUnitConfig,
                           String adUnitId,
                           ApplicationInfo applicationInfo,
                           PackageInfo packageInfo,
                           String packageName,
                           String appVersion,
                           String adSlotInfo,
                           SizeSpec adSize,
                           Bundle extras,
                           int requestType,
                           List<String> testDeviceIds,
                           Bundle mediationExtras,
                           boolean isTestRequest,
                           int adFormat,
                           int height,
                           float density,
                           String mediationConfig,
                           long timestamp,
                           String deviceInfoJson,
                           List<String> trackingUrls,
                           String pageUrl,
                           NetworkSettings networkConfig,
                           List<String> impressionUrls,
                           long lifetime,
                           String contentKey,
                           float scale,
                           boolean isNativeAd,
                           int orientation,
                           int screenWidth,
                           boolean isDebugMode,
                           String errorMessage,
                           String locale,
                           boolean isSecure,
                           int maxAdCount,
                           Bundle adExtras,
                           String clientVersion,
                           ConsentInfo consent,
                           boolean isAdTest,
                           Bundle serviceExtras,
                           String appVersionName,
                           String signalsToken,
                           String userAgent,
                           boolean isOfflineMode,
                           List<Integer> frameTypes,
                           String publisherId,
                           List<String> blockedCategories,
                           int rewardAmount,
                           boolean isCoppa,
                           boolean isVideoEnabled,
                           boolean isMuted,
                           ArrayList<String> adSizeNames,
                           String mediationAdapter,
                           VideoSettings videoOptions,
                           String signingHash,
                           Bundle globalExtras) {

        this.requestVersion = requestVersion;
        this.requestExtras = requestExtras;
        this.adSlot = adSlot;
        this.adUnitConfig = adUnitConfig;
        this.adUnitId = adUnitId;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.packageName = packageName;
        this.appVersion = appVersion;
        this.adSlotInfo = adSlotInfo;
        this.adSize = adSize;
        this.extras = extras;
        this.requestType = requestType;
        this.testDeviceIds = testDeviceIds;
        // A read-only view, not a copy, so later changes to the caller's list still show through.
        // Example: passing null stores Collections.emptyList(), so impressionUrls.size() is 0
        // instead of a NullPointerException.
        this.impressionUrls = impressionUrls == null ? Collections.emptyList() : Collections.unmodifiableList(impressionUrls);
        this.mediationExtras = mediationExtras;
        this.isTestRequest = isTestRequest;
        this.adFormat = adFormat;
        this.height = height;
        this.density = density;
        this.mediationConfig = mediationConfig;
        this.timestamp = timestamp;
        this.deviceInfoJson = deviceInfoJson;
        // Same null-to-empty and read-only wrapping as impressionUrls.
        this.trackingUrls = trackingUrls == null ? Collections.emptyList() : Collections.unmodifiableList(trackingUrls);
        this.pageUrl = pageUrl;
        this.networkConfig = networkConfig;
        this.lifetime = lifetime;
        this.contentKey = contentKey;
        this.scale = scale;
        this.isNativeAd = isNativeAd;
        this.orientation = orientation;
        this.screenWidth = screenWidth;
        this.isDebugMode = isDebugMode;
        this.errorMessage = errorMessage;
        this.locale = locale;
        this.isSecure = isSecure;
        this.maxAdCount = maxAdCount;
        this.adExtras = adExtras;
        this.clientVersion = clientVersion;
        this.consent = consent;
        this.isAdTest = isAdTest;
        this.serviceExtras = serviceExtras;
        this.appVersionName = appVersionName;
        this.signalsToken = signalsToken;
        this.userAgent = userAgent;
        this.isOfflineMode = isOfflineMode;
        this.frameTypes = frameTypes;
        this.publisherId = publisherId;
        this.blockedCategories = blockedCategories;
        this.rewardAmount = rewardAmount;
        this.isCoppa = isCoppa;
        this.isVideoEnabled = isVideoEnabled;
        this.isMuted = isMuted;
        this.adSizeNames = adSizeNames;
        this.mediationAdapter = mediationAdapter;
        this.videoOptions = videoOptions;
        this.signingHash = signingHash;
        this.globalExtras = globalExtras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The int from d_2.r is held until every field has been written and is then passed to
        // d_2.w at the end; all writes in between belong to this object's block.
        int header = d_2.r(parcel, 20293);
        int requestVersion = this.requestVersion;
        // Inline fields write a tag int before the value: its high 16 bits equal the value's byte
        // width and its low 16 bits the field number. 262145 = 4·65536 + 1 marks requestVersion, a
        // 4-byte int, as field 1, and the helper calls continue with 2, 3 and so on.
        parcel.writeInt(262145);
        parcel.writeInt(requestVersion);
        // Each helper call passes the field number as its second argument; across helper calls and
        // inline tags no number repeats in this method.
        d_2.i(parcel, 2, requestExtras, false);
        d_2.l(parcel, 3, adSlot, flags, false);
        d_2.l(parcel, 4, adUnitConfig, flags, false);
        d_2.m(parcel, 5, adUnitId, false);
        d_2.l(parcel, 6, applicationInfo, flags, false);
        d_2.l(parcel, 7, packageInfo, flags, false);
        d_2.m(parcel, 8, packageName, false);
        d_2.m(parcel, 9, appVersion, false);
        d_2.m(parcel, 10, adSlotInfo, false);
        d_2.l(parcel, 11, adSize, flags, false);
        d_2.i(parcel, 12, extras, false);
        int requestType = this.requestType;
        // 262157 = 4·65536 + 13, so requestType is field 13, between extras (12) and testDeviceIds
        // (14).
        parcel.writeInt(262157);
        parcel.writeInt(requestType);
        d_2.o(parcel, 14, testDeviceIds, false);
        d_2.i(parcel, 15, mediationExtras, false);
        // Booleans are written as 4-byte ints, 1 for true and 0 for false, with the same tag form
        // as ints.
        int isTestRequest = this.isTestRequest ? 1 : 0;
        parcel.writeInt(262160);
        parcel.writeInt(isTestRequest);
        int adFormat = this.adFormat;
        // 262162 = 4·65536 + 18; no field 17 is written, so numbering jumps from isTestRequest
        // (16) to adFormat (18).
        parcel.writeInt(262162);
        parcel.writeInt(adFormat);
        int height = this.height;
        parcel.writeInt(262163);
        parcel.writeInt(height);
        float density = this.density;
        // Floats use the 4-byte tag form too: 262164 = 4·65536 + 20 for density.
        parcel.writeInt(262164);
        parcel.writeFloat(density);
        d_2.m(parcel, 21, mediationConfig, false);
        long timestamp = this.timestamp;
        // Longs take an 8-byte tag: 524313 = 8·65536 + 25 for timestamp, and numbers 22 to 24 are
        // not used.
        parcel.writeInt(524313);
        parcel.writeLong(timestamp);
        d_2.m(parcel, 26, deviceInfoJson, false);
        d_2.o(parcel, 27, trackingUrls, false);
        d_2.m(parcel, 28, pageUrl, false);
        d_2.l(parcel, 29, networkConfig, flags, false);
        // impressionUrls is field 30 even though the constructor takes it later in its list; the
        // constructor guarantees it is non-null here.
        d_2.o(parcel, 30, impressionUrls, false);
        long lifetime = this.lifetime;
        // 524319 = 8·65536 + 31 for lifetime; 32 is then skipped before contentKey at 33.
        parcel.writeInt(524319);
        parcel.writeLong(lifetime);
        d_2.m(parcel, 33, contentKey, false);
        float scale = this.scale;
        parcel.writeInt(262178);
        parcel.writeFloat(scale);
        int orientation = this.orientation;
        parcel.writeInt(262179);
        parcel.writeInt(orientation);
        int screenWidth = this.screenWidth;
        parcel.writeInt(262180);
        parcel.writeInt(screenWidth);
        int isDebugMode = this.isDebugMode ? 1 : 0;
        parcel.writeInt(262181);
        parcel.writeInt(isDebugMode);
        d_2.m(parcel, 39, errorMessage, false);
        // isNativeAd is field 40 and is written after errorMessage (39) because writes follow
        // field numbers, not declaration order; 38 is unused.
        int isNativeAd = this.isNativeAd ? 1 : 0;
        parcel.writeInt(262184);
        parcel.writeInt(isNativeAd);
        d_2.m(parcel, 41, locale, false);
        int isSecure = this.isSecure ? 1 : 0;
        parcel.writeInt(262186);
        parcel.writeInt(isSecure);
        int maxAdCount = this.maxAdCount;
        parcel.writeInt(262187);
        parcel.writeInt(maxAdCount);
        d_2.i(parcel, 44, adExtras, false);
        d_2.m(parcel, 45, clientVersion, false);
        d_2.l(parcel, 46, consent, flags, false);
        int isAdTest = this.isAdTest ? 1 : 0;
        parcel.writeInt(262191);
        parcel.writeInt(isAdTest);
        d_2.i(parcel, 48, serviceExtras, false);
        d_2.m(parcel, 49, appVersionName, false);
        d_2.m(parcel, 50, signalsToken, false);
        d_2.m(parcel, 51, userAgent, false);
        int isOfflineMode = this.isOfflineMode ? 1 : 0;
        parcel.writeInt(262196);
        parcel.writeInt(isOfflineMode);
        List<Integer> frameTypes = this.frameTypes;
        // A null list omits field 53 altogether, while an empty list still writes its block with a
        // count of 0.
        if (frameTypes != null) {
            // Field 53 gets its own bracket: the int from d_2.r is passed to d_2.w after the count
            // and elements, mirroring the outer header.
            int listHeader = d_2.r(parcel, 53);
            int size = frameTypes.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                // Each element is unboxed with intValue, so a null element throws
                // NullPointerException partway through the write.
                parcel.writeInt(frameTypes.get(index).intValue());
            }
            d_2.w(parcel, listHeader);
        }
        d_2.m(parcel, 54, publisherId, false);
        d_2.o(parcel, 55, blockedCategories, false);
        int rewardAmount = this.rewardAmount;
        parcel.writeInt(262200);
        parcel.writeInt(rewardAmount);
        int isCoppa = this.isCoppa ? 1 : 0;
        parcel.writeInt(262201);
        parcel.writeInt(isCoppa);
        int isVideoEnabled = this.isVideoEnabled ? 1 : 0;
        parcel.writeInt(262202);
        parcel.writeInt(isVideoEnabled);
        int isMuted = this.isMuted ? 1 : 0;
        parcel.writeInt(262203);
        parcel.writeInt(isMuted);
        d_2.o(parcel, 60, adSizeNames, false);
        d_2.m(parcel, 61, mediationAdapter, false);
        // Field 62 is not written; videoOptions follows mediationAdapter (61) as field 63.
        d_2.l(parcel, 63, videoOptions, flags, false);
        d_2.m(parcel, 64, signingHash, false);
        d_2.i(parcel, 65, globalExtras, false);
        // Passes the header saved from d_2.r after the last field, pairing the opening call at the
        // top.
        d_2.w(parcel, header);
    }
}
