/*
 * Rebuilds an AdRequestParcel from a parcel by walking its fields with SafeParcelReader. Each
 * field id selects the local variable that receives the value. Locals start at Java defaults, so a
 * missing field leaves null, 0, 0f or false, and a repeated id keeps the last value read. Once the
 * reader reports the object's end, all the locals go to the AdRequestParcel constructor in its
 * parameter order.
 */
package app.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads back what AdRequestParcel.writeToParcel writes, field by field; a field that is absent keeps Java's default
 * and one it doesn't know is skipped.
 */
public final class AdRequestParcelCreator implements Parcelable.Creator<AdRequestParcel> {
    @Override
    public AdRequestParcel createFromParcel(Parcel parcel) {
        // Bundles are read with this loader so that Parcelables stored inside them resolve against
        // the classes AdRequestParcel was loaded with.
        ClassLoader loader = AdRequestParcel.class.getClassLoader();
        int requestVersion = 0;
        Bundle requestExtras = null;
        RequestSlot adSlot = null;
        RequestUnitConfig adUnitConfig = null;
        String adUnitId = null;
        ApplicationInfo applicationInfo = null;
        PackageInfo packageInfo = null;
        String packageName = null;
        String appVersion = null;
        String adSlotInfo = null;
        SizeSpec adSize = null;
        Bundle extras = null;
        int requestType = 0;
        List<String> testDeviceIds = null;
        Bundle mediationExtras = null;
        boolean isTestRequest = false;
        int adFormat = 0;
        int height = 0;
        float density = 0f;
        String mediationConfig = null;
        long timestamp = 0L;
        String deviceInfoJson = null;
        List<String> trackingUrls = null;
        String pageUrl = null;
        NetworkSettings networkConfig = null;
        List<String> impressionUrls = null;
        long lifetime = 0L;
        String contentKey = null;
        float scale = 0f;
        boolean isNativeAd = false;
        int orientation = 0;
        int screenWidth = 0;
        boolean isDebugMode = false;
        String errorMessage = null;
        String locale = null;
        boolean isSecure = false;
        int maxAdCount = 0;
        Bundle adExtras = null;
        String clientVersion = null;
        ConsentInfo consent = null;
        boolean isAdTest = false;
        Bundle serviceExtras = null;
        String appVersionName = null;
        String signalsToken = null;
        String userAgent = null;
        boolean isOfflineMode = false;
        List<Integer> frameTypes = null;
        String publisherId = null;
        List<String> blockedCategories = null;
        int rewardAmount = 0;
        boolean isCoppa = false;
        boolean isVideoEnabled = false;
        boolean isMuted = false;
        ArrayList<String> adSizeNames = null;
        String mediationAdapter = null;
        VideoSettings videoOptions = null;
        String signingHash = null;
        Bundle globalExtras = null;
        // Reads and checks the object header. A parcel that doesn't start with one throws
        // IllegalArgumentException before any field is read.
        SafeParcelReader reader = new SafeParcelReader(parcel);
        // next leaves the parcel at the field's value, so each case reads exactly that value; -1
        // means the whole object length has been consumed.
        for (int id = reader.next(); id != -1; id = reader.next()) {
            switch (id) {
                case 1:
                    requestVersion = parcel.readInt();
                    break;
                case 2:
                    // readBundle consumes the bundle the writer placed between the field's length
                    // slot and its end.
                    requestExtras = parcel.readBundle(loader);
                    break;
                case 3:
                    // RequestSlot carries no fields of its own, so a fresh instance is built and
                    // skip moves past the field's bytes to the end that next() recorded.
                    adSlot = new RequestSlot();
                    reader.skip();
                    break;
                case 4:
                    adUnitConfig = new RequestUnitConfig();
                    reader.skip();
                    break;
                case 5:
                    // Strings come from readString; a string written as null reads back as null.
                    adUnitId = parcel.readString();
                    break;
                case 6:
                    // The platform creator reads ApplicationInfo from the current position with no
                    // skip afterwards, so it must consume exactly this field's bytes for the next
                    // header to line up.
                    applicationInfo = ApplicationInfo.CREATOR.createFromParcel(parcel);
                    break;
                case 7:
                    packageInfo = PackageInfo.CREATOR.createFromParcel(parcel);
                    break;
                case 8:
                    packageName = parcel.readString();
                    break;
                case 9:
                    appVersion = parcel.readString();
                    break;
                case 10:
                    adSlotInfo = parcel.readString();
                    break;
                case 11:
                    adSize = new SizeSpec();
                    reader.skip();
                    break;
                case 12:
                    extras = parcel.readBundle(loader);
                    break;
                case 13:
                    requestType = parcel.readInt();
                    break;
                case 14:
                    // A list written with writeStringList reads back as an ArrayList; a list
                    // written as null (count -1) comes back as null.
                    testDeviceIds = parcel.createStringArrayList();
                    break;
                case 15:
                    mediationExtras = parcel.readBundle(loader);
                    break;
                case 16:
                    // Booleans travel as ints, and any nonzero value counts as true, so both 1 and
                    // 2 give true.
                    isTestRequest = parcel.readInt() != 0;
                    break;
                case 18:
                    adFormat = parcel.readInt();
                    break;
                case 19:
                    height = parcel.readInt();
                    break;
                case 20:
                    // Reads 4 bytes as a float, so the writer must have used writeFloat for the
                    // bits to keep the same value.
                    density = parcel.readFloat();
                    break;
                case 21:
                    mediationConfig = parcel.readString();
                    break;
                case 25:
                    // Longs take 8 bytes of the field's data.
                    timestamp = parcel.readLong();
                    break;
                case 26:
                    deviceInfoJson = parcel.readString();
                    break;
                case 27:
                    trackingUrls = parcel.createStringArrayList();
                    break;
                case 28:
                    pageUrl = parcel.readString();
                    break;
                case 29:
                    networkConfig = new NetworkSettings();
                    reader.skip();
                    break;
                case 30:
                    impressionUrls = parcel.createStringArrayList();
                    break;
                case 31:
                    lifetime = parcel.readLong();
                    break;
                case 33:
                    contentKey = parcel.readString();
                    break;
                case 34:
                    scale = parcel.readFloat();
                    break;
                case 35:
                    orientation = parcel.readInt();
                    break;
                case 36:
                    screenWidth = parcel.readInt();
                    break;
                case 37:
                    isDebugMode = parcel.readInt() != 0;
                    break;
                case 39:
                    errorMessage = parcel.readString();
                    break;
                case 40:
                    isNativeAd = parcel.readInt() != 0;
                    break;
                case 41:
                    locale = parcel.readString();
                    break;
                case 42:
                    isSecure = parcel.readInt() != 0;
                    break;
                case 43:
                    maxAdCount = parcel.readInt();
                    break;
                case 44:
                    adExtras = parcel.readBundle(loader);
                    break;
                case 45:
                    clientVersion = parcel.readString();
                    break;
                case 46:
                    // ConsentInfo is handled like field 3: a new empty instance, then a skip over
                    // the field's bytes.
                    consent = new ConsentInfo();
                    reader.skip();
                    break;
                case 47:
                    isAdTest = parcel.readInt() != 0;
                    break;
                case 48:
                    serviceExtras = parcel.readBundle(loader);
                    break;
                case 49:
                    appVersionName = parcel.readString();
                    break;
                case 50:
                    signalsToken = parcel.readString();
                    break;
                case 51:
                    userAgent = parcel.readString();
                    break;
                case 52:
                    isOfflineMode = parcel.readInt() != 0;
                    break;
                case 53:
                    // An int list is a count followed by that many ints; a count of 3 reads three
                    // more ints. A negative count makes new ArrayList throw
                    // IllegalArgumentException.
                    int size = parcel.readInt();
                    frameTypes = new ArrayList<>(size);
                    for (int index = 0; index < size; index++) {
                        frameTypes.add(parcel.readInt());
                    }
                    break;
                case 54:
                    publisherId = parcel.readString();
                    break;
                case 55:
                    blockedCategories = parcel.createStringArrayList();
                    break;
                case 56:
                    rewardAmount = parcel.readInt();
                    break;
                case 57:
                    isCoppa = parcel.readInt() != 0;
                    break;
                case 58:
                    isVideoEnabled = parcel.readInt() != 0;
                    break;
                case 59:
                    isMuted = parcel.readInt() != 0;
                    break;
                case 60:
                    adSizeNames = parcel.createStringArrayList();
                    break;
                case 61:
                    mediationAdapter = parcel.readString();
                    break;
                case 63:
                    videoOptions = new VideoSettings();
                    reader.skip();
                    break;
                case 64:
                    signingHash = parcel.readString();
                    break;
                case 65:
                    globalExtras = parcel.readBundle(loader);
                    break;
                // Ids with no case, including gaps between known ones such as 17, 22, 32, 38 or
                // 62, jump to the field's recorded end, so reading stays aligned.
                default:
                    reader.skip();
            }
        }
        // Arguments must follow the constructor's parameter order exactly. Many share the types
        // String, Bundle or int, so a swap still compiles but mixes fields up.
        return new AdRequestParcel(requestVersion, requestExtras, adSlot, adUnitConfig, adUnitId, applicationInfo,
                packageInfo, packageName, appVersion, adSlotInfo, adSize, extras, requestType, testDeviceIds,
                mediationExtras, isTestRequest, adFormat, height, density, mediationConfig, timestamp, deviceInfoJson,
                trackingUrls, pageUrl, networkConfig, impressionUrls, lifetime, contentKey, scale, isNativeAd,
                orientation, screenWidth, isDebugMode, errorMessage, locale, isSecure, maxAdCount, adExtras,
                clientVersion, consent, isAdTest, serviceExtras, appVersionName, signalsToken, userAgent,
                isOfflineMode, frameTypes, publisherId, blockedCategories, rewardAmount, isCoppa, isVideoEnabled,
                isMuted, adSizeNames, mediationAdapter, videoOptions, signingHash, globalExtras);
    }

    @Override
    public AdRequestParcel[] newArray(int size) {
        // Parcelable.Creator needs this for arrays of parcels; the elements start out null.
        return new AdRequestParcel[size];
    }
}
