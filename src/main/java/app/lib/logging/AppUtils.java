/*
 * Static helpers that build, encode and decode report packets, track app sessions, parse
 * motion-photo XMP, fetch fonts from a content provider and fill editor extras. The report path
 * builds a RequestPackage from the ComInfoManager and StrategyManager singletons, turns it into
 * bytes through UniPacket or JceStream, and decodes replies into a ResponsePackage; each of these
 * steps returns null instead of throwing. registerSessionTracking inspects running activities by
 * reflection, registers a lifecycle tracker and, while sessionEnabled is set, starts and persists
 * a session through the static sessionManager, which must be assigned first. parseMotionPhoto
 * walks XMP text with an XmlPullParser and hands Directory elements to parseContainerItems, while
 * fetchFonts checks a provider's signing certificates before querying it.
 */
package app.lib.logging;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.res.FontResourcesParserCompat;

import font.ByteArrayComparator;

import checks.Intrinsics;
import checks.CollectPreconditions;

import collect.ImmutableCollection;
import collect.ImmutableList;
import collect.RegularImmutableList;

import com.melvotra.ui.SeekBarRunnable;
import com.google.android.exoplayer2.ParserException;
import com.google.common.collect.UnmodifiableListIterator;
import com.tencent.bugly.crashreport.common.strategy.StrategyBean;

import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import com.google.android.exoplayer2.util.XmlPullParserUtil;

import extractor.MotionPhotoDescription;
import extractor.MotionPhotoDescription.ContainerItem;

import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.content.ContentResolverCompat;

import com.google.common.base.Predicate;

import geometry.ShapePath;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Triple;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import androidx.core.math.MathUtils;

import reflection.ClassBasedDeclarationContainer;
import reflection.ClassReference;

import strings.StringConcat;

import types.KClass;
import com.tencent.bugly.proguard.BuglyLogger;
import com.tencent.bugly.proguard.BuglyUtils;

public abstract class AppUtils {

    public static boolean foreground;
    public static int maxRetries = 10;
    public static long sessionTimeoutMs = 300000L;
    public static long shortTimeoutMs = 30000L;
    public static int counter;
    public static long lastPauseTime;
    public static long launchTime;
    /**
     * Must be assigned before registerSessionTracking runs with sessionEnabled true, because that
     * method calls it without a null check.
     */
    public static SessionManager sessionManager;
    public static long lastResumeTime;
    /**
     * Created by the first registerSessionTracking call and reused by every later call.
     */
    public static ActivityLifecycleTracker lifecycleTracker;
    /**
     * When false, registerSessionTracking still registers the lifecycle tracker but starts,
     * persists and schedules no session.
     */
    public static boolean sessionEnabled = true;
    public static Triple currentResult;

    /**
     * Searched in this order; the first key present on the Description is the only one read, so a
     * later key is ignored even if its value differs.
     */
    public static final String[] MOTION_PHOTO_KEYS = {"Camera:MotionPhoto", "GCamera:MotionPhoto", "Camera:MicroVideo", "GCamera:MicroVideo"};
    public static final String[] MOTION_PHOTO_TIMESTAMP_KEYS = {"Camera:MotionPhotoPresentationTimestampUs", "GCamera:MotionPhotoPresentationTimestampUs", "Camera:MicroVideoPresentationTimestampUs", "GCamera:MicroVideoPresentationTimestampUs"};
    public static final String[] MICRO_VIDEO_OFFSET_KEYS = {"Camera:MicroVideoOffset", "GCamera:MicroVideoOffset"};
    /**
     * Sorts both the provider's signatures and each expected certificate set in fetchFonts, so
     * their comparison does not depend on the order either list arrives in.
     */
    public static final ByteArrayComparator SIGNATURE_COMPARATOR = new ByteArrayComparator(2);
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final Triple EMPTY_RESULT = new Triple((Object) null, (Object) null, (Object) null);
    public static final int[] AAC_CHANNEL_COUNTS = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    public static final int[] SAMPLE_RATES = {-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1};
    public static final int[] BITRATES_KBPS = {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};

    /**
     * Returns null when ComInfoManager or the strategy is missing, or when any step throws. Callers must
     * handle null rather than expect a partial package.
     */
    public static RequestPackage createRequestPackage(Context context, int command, byte[] body) {
        ComInfoManager appInfo = ComInfoManager.getInstance();
        StrategyBean strategyBean = StrategyManager.getInstance().getStrategyBean();
        if (appInfo == null || strategyBean == null) {
            BuglyLogger.log(3, "Can not create request pkg for parameters is invalid.");
            return null;
        }
        try {
            RequestPackage request = new RequestPackage();
            // Every field is copied under the appInfo monitor so the values come from one moment;
            // the inner synchronized block on the same object re-enters the lock already held
            // instead of blocking.
            synchronized (appInfo) {
                request.platformId = appInfo.platformId;
                request.productId = !BuglyUtils.isBlank(null) ? null : appInfo.productId;
                request.packageName = appInfo.packageName;
                request.appVersion = appInfo.appVersion;
                request.sdkVersion = appInfo.sdkVersion;
                request.deviceId = appInfo.deviceId;
                request.command = command;
                request.body = body;
                request.model = appInfo.getModel();
                request.osVersion = appInfo.osVersion;
                request.extras = new HashMap<>();
                request.sessionId = appInfo.getSessionId();
                request.strategyTime = strategyBean.strategyLastUpdateTime;
                request.userId = appInfo.getUserId();
                request.networkType = DeviceUtils.getNetworkType(context);
                request.timestamp = System.currentTimeMillis();
                String channel;
                synchronized (appInfo) {
                    channel = appInfo.channel;
                }
                request.channel = channel;
                request.userIdText = "" + appInfo.getUserId();
                request.reportNetworkType = request.networkType;
                request.sdkName = "com.tencent.bugly";
                // The fixed keys are written first, so an entry in appInfo.extraData with the same
                // key replaces them in the merge loop further down.
                request.extras.put("A26", "" + appInfo.getA26Value());
                BuglyLogger.log(0, "Detect if the emulator is unavailable");
                request.extras.put("A62", "false");
                BuglyLogger.log(0, "Detect if the device hook is unavailable");
                request.extras.put("A63", "false");
                request.extras.put("F11", "" + appInfo.f11Value);
                request.extras.put("F12", "false");
                request.extras.put("D3", "" + appInfo.d3Value);
                List<ExtraDataProvider> providers = ExtraRegistry.providers;
                if (providers != null) {
                    for (ExtraDataProvider provider : providers) {
                        // fails on a null entry
                        provider.getClass();
                    }
                }
                request.extras.put("G15", BuglyUtils.getStoredValue("G15", ""));
                request.extras.put("G10", BuglyUtils.getStoredValue("G10", ""));
                request.extras.put("D4", BuglyUtils.getStoredValue("D4", "0"));
            }
            Map<String, String> extraData;
            // The extra data is copied under extraDataLock and merged after the lock is released;
            // an empty map yields null and the merge is skipped.
            synchronized (appInfo.extraDataLock) {
                extraData = appInfo.extraData.size() <= 0 ? null : new HashMap<>(appInfo.extraData);
            }
            if (extraData != null) {
                for (Map.Entry<String, String> entry : extraData.entrySet()) {
                    // Entries whose value is null or empty are dropped; e.g. {k="", m="1"} adds
                    // only m.
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        request.extras.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            return request;
        } catch (Throwable error) {
            if (!BuglyLogger.logError(3, error)) {
                error.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Returns null for null input, for any decode failure, and when packet.get yields something
     * that is not a ResponsePackage. Version 3 and utf-8 are set before decode, the same values
     * encodeRequest writes.
     */
    public static ResponsePackage parseResponsePackage(byte[] data) {
        ResponsePackage response = null;
        if (data != null) {
            try {
                UniPacket packet = new UniPacket();
                packet.values = new HashMap<>();
                packet.requestPacket.version = 3;
                packet.encoding = "utf-8";
                packet.decode(data);
                Object result = packet.get(new ResponsePackage());
                return ResponsePackage.class.isInstance(result) ? ResponsePackage.class.cast(result) : response;
            } catch (Throwable error) {
                if (!BuglyLogger.logError(3, error)) {
                    error.printStackTrace();
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Joins the formatted time, tag and message with two spaces each and a trailing newline; e.g.
     * tag "A" and message "b" give "<time>  A  b\n".
     */
    public static String formatLogLine(String tag, String message) {
        String time = BuglyUtils.formatTime(System.currentTimeMillis());
        return time + "  " + tag + "  " + message + "\n";
    }

    /**
     * Writes the struct into a new JceStream and copies only the first position() bytes, because
     * the backing array can be longer than what was written. Any failure returns null.
     */
    public static byte[] encodeStruct(JceStruct jceStruct) {
        try {
            JceStream jceStream = new JceStream(1, 0);
            jceStream.setEncoding("utf-8");
            jceStruct.writeTo(jceStream);
            byte[] bytes = new byte[jceStream.buffer.position()];
            System.arraycopy(jceStream.buffer.array(), 0, bytes, 0, jceStream.buffer.position());
            return bytes;
        } catch (Throwable error) {
            if (!BuglyLogger.logError(3, error)) {
                error.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Addresses the payload to servant RqdServer, function sync, request id 1, version 3, utf-8;
     * any failure while filling or encoding returns null.
     */
    public static byte[] encodeRequest(Object payload) {
        try {
            UniPacket packet = new UniPacket();
            packet.values = new HashMap<>();
            RequestPacket requestPacket = packet.requestPacket;
            requestPacket.version = 3;
            packet.encoding = "utf-8";
            requestPacket.requestId = 1;
            requestPacket.servantName = "RqdServer";
            requestPacket.funcName = "sync";
            packet.put(payload);
            return packet.encode();
        } catch (Throwable error) {
            if (!BuglyLogger.logError(3, error)) {
                error.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Three steps run in order: mark the app resumed if a current activity reports mResumed,
     * register the lifecycle tracker on the Application, then start a launch session when
     * sessionEnabled is true. Without a ComInfoManager only the first step is skipped.
     */
    public static void registerSessionTracking(Context context) {
        ComInfoManager appInfo = ComInfoManager.getInstance();
        if (appInfo != null) {
            int state = ActivityState.current;
            // a failure while inspecting the activities counts as resumed
            boolean resumed = false;
            try {
                // Reads ActivityThread.mActivities by reflection; each record's activity is
                // checked for mResumed and the loop stops at the first resumed one.
                Class<?> threadClass = Class.forName("android.app.ActivityThread");
                Field currentThreadField = threadClass.getDeclaredField("sCurrentActivityThread");
                currentThreadField.setAccessible(true);
                Object activityThread = currentThreadField.get(threadClass);
                Field activitiesField = threadClass.getDeclaredField("mActivities");
                activitiesField.setAccessible(true);
                for (Object item : ((Map) activitiesField.get(activityThread)).entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    Field activityField = Class.forName("android.app.ActivityThread$ActivityClientRecord")
                            .getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(entry.getValue());
                    Field resumedField = Activity.class.getDeclaredField("mResumed");
                    resumedField.setAccessible(true);
                    if ((Boolean) resumedField.get(activity)) {
                        resumed = true;
                        break;
                    }
                }
            } catch (Throwable error) {
                BuglyLogger.logError(3, error);
                resumed = true;
            }
            // updateState(0, true) runs only when a resumed activity was found or the inspection
            // threw; otherwise appInfo is left as it was.
            if (resumed) {
                appInfo.updateState(0, true);
            }
        }
        // An application context that is not an Application skips registration but still reaches
        // the session step.
        Application application = context.getApplicationContext() instanceof Application ? (Application) context.getApplicationContext() : null;
        if (application != null) {
            try {
                if (lifecycleTracker == null) {
                    lifecycleTracker = new ActivityLifecycleTracker();
                }
                // A registration failure is logged and swallowed so the session step still runs.
                application.registerActivityLifecycleCallbacks(lifecycleTracker);
            } catch (Exception error) {
                if (!BuglyLogger.logError(2, error)) {
                    error.printStackTrace();
                }
            }
        }
        if (sessionEnabled) {
            launchTime = System.currentTimeMillis();
            sessionManager.startSession(1, false);
            BuglyLogger.log(0, "[session] launch app, new start");
            sessionManager.persist();
            // Posts a SeekBarRunnable holding sessionManager with a delay of 21600000 ms, six
            // hours; the same value is also its second constructor argument.
            TaskScheduler.getInstance().postDelayed(new SeekBarRunnable(2, 21600000L, sessionManager), 21600000L);
        }
    }

    /**
     * Checks only the first count slots and throws on the first null, e.g. count 3 with
     * elements[1] null throws "at index 1"; slots past count are never examined.
     */
    public static void checkElementsNotNull(int count, Object[] elements) {
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                StringBuilder sb = new StringBuilder(20);
                sb.append("at index ");
                sb.append(index);
                throw new NullPointerException(sb.toString());
            }
        }
    }

    /**
     * A missing provider or a provider outside request.providerPackage throws
     * NameNotFoundException. If no expected certificate set matches, the result has status 1 and
     * no fonts; otherwise it has status 0 with the fonts the query returned, possibly none.
     */
    public static FontFamilyResult fetchFonts(Context context, font.FontRequest request)
            throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        Resources resources = context.getResources();
        String authority = (String) request.providerAuthority;
        ProviderInfo providerInfo = packageManager.resolveContentProvider(authority, 0);
        if (providerInfo == null) {
            throw new PackageManager.NameNotFoundException(StringConcat.concat("No package found for authority: ", authority));
        }
        String expectedPackage = (String) request.providerPackage;
        if (!providerInfo.packageName.equals(expectedPackage)) {
            throw new PackageManager.NameNotFoundException("Found content provider " + authority + ", but package was not " + expectedPackage);
        }
        List signatures = new ArrayList();
        // Without GET_SIGNATURES the signatures array is not filled.
        for (Signature signature : packageManager.getPackageInfo(providerInfo.packageName, PackageManager.GET_SIGNATURES).signatures) {
            signatures.add(signature.toByteArray());
        }
        Collections.sort(signatures, SIGNATURE_COMPARATOR);
        List certificates = (List) request.certificates;
        // With no certificate list on the request, the sets are read from the resource array
        // request.certificatesArray.
        if (certificates == null) {
            certificates = FontResourcesParserCompat.readCerts(resources, request.certificatesArray);
        }
        // the provider is used only if one certificate set matches its signatures
        ProviderInfo matchedProvider = null;
        for (int i = 0; i < certificates.size(); i++) {
            ArrayList expected = new ArrayList((Collection) certificates.get(i));
            Collections.sort(expected, SIGNATURE_COMPARATOR);
            boolean matches = false;
            // A set matches only with the same count and byte-equal entries after both are sorted;
            // e.g. signatures [B, A] match expected [A, B], but [A] does not match [A, B].
            if (signatures.size() == expected.size()) {
                matches = true;
                for (int j = 0; j < signatures.size(); j++) {
                    if (!Arrays.equals((byte[]) signatures.get(j), (byte[]) expected.get(j))) {
                        matches = false;
                        break;
                    }
                }
            }
            if (matches) {
                matchedProvider = providerInfo;
                break;
            }
        }
        if (matchedProvider == null) {
            return new FontFamilyResult(1, null);
        }
        String providerAuthority = matchedProvider.authority;
        ArrayList<FontInfo> fonts = new ArrayList<>();
        Uri uri = new Uri.Builder().scheme("content").authority(providerAuthority).build();
        Uri fileUri = new Uri.Builder().scheme("content").authority(providerAuthority).appendPath("file").build();
        Cursor cursor = null;
        try {
            cursor = ContentResolverCompat.query(context.getContentResolver(), uri, new String[]{"_id", "file_id", "font_ttc_index", "font_variation_settings", "font_weight", "font_italic", "result_code"}, "query = ?", new String[]{(String) request.query}, null, null);
            // A null or empty cursor leaves fonts empty, so the result is status 0 with an empty
            // array.
            if (cursor != null && cursor.getCount() > 0) {
                int resultCodeIndex = cursor.getColumnIndex("result_code");
                fonts = new ArrayList<>();
                int idIndex = cursor.getColumnIndex("_id");
                int fileIdIndex = cursor.getColumnIndex("file_id");
                int ttcIndexIndex = cursor.getColumnIndex("font_ttc_index");
                int weightIndex = cursor.getColumnIndex("font_weight");
                int italicIndex = cursor.getColumnIndex("font_italic");
                while (cursor.moveToNext()) {
                    // Missing columns fall back to result code 0, ttc index 0, weight 400 and not
                    // italic; italic is true only when the column holds exactly 1.
                    int resultCode = resultCodeIndex != -1 ? cursor.getInt(resultCodeIndex) : 0;
                    int ttcIndex = ttcIndexIndex != -1 ? cursor.getInt(ttcIndexIndex) : 0;
                    Uri fontUri;
                    if (fileIdIndex == -1) {
                        fontUri = ContentUris.withAppendedId(uri, cursor.getLong(idIndex));
                    } else {
                        fontUri = ContentUris.withAppendedId(fileUri, cursor.getLong(fileIdIndex));
                    }
                    int weight = weightIndex != -1 ? cursor.getInt(weightIndex) : 400;
                    boolean italic = italicIndex != -1 && cursor.getInt(italicIndex) == 1;
                    fonts.add(new FontInfo(fontUri, ttcIndex, weight, italic, resultCode));
                }
            }
        } finally {
            // Runs even when reading a row throws, so the cursor is closed on every path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return new FontFamilyResult(0, fonts.toArray(new FontInfo[0]));
    }

    public static final Class getJavaClass(KClass type) {
        Intrinsics.checkNotNullParameter("<this>", type);
        ((ClassReference) (ClassBasedDeclarationContainer) type).getClass();
        throw null;
    }

    /**
     * Folds the high 32 bits into the low 32 by XOR, as Long.hashCode does; e.g. 0x100000001 gives
     * 1 ^ 1 = 0.
     */
    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }

    /**
     * Returns null rather than the given typeface when nothing changes: below API 31, when the
     * adjustment is undefined (Integer.MAX_VALUE) or 0, or when typeface is null. Otherwise weight
     * plus adjustment is clamped to 1..1000 and italic is kept; e.g. 400 + 300 gives 700, 900 +
     * 300 gives 1000.
     */
    public static Typeface adjustFontWeight(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || configuration.fontWeightAdjustment == Integer.MAX_VALUE || configuration.fontWeightAdjustment == 0 || typeface == null) {
            return null;
        }
        int weight = typeface.getWeight();
        return Typeface.create(typeface, MathUtils.clamp(configuration.fontWeightAdjustment + weight, 1, 1000), typeface.isItalic());
    }

    /**
     * The first event must open x:xmpmeta, otherwise ParserException. Events are then read until
     * x:xmpmeta closes: a Description sets the timestamp and, from the offset keys, the items,
     * while a Container or GContainer Directory replaces the items with its own list, so the last
     * of these in document order wins. Null is returned when the final list is empty; malformed
     * numbers throw NumberFormatException.
     */
    public static MotionPhotoDescription parseMotionPhoto(String xmp)
            throws IOException, XmlPullParserException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xmp));
        parser.next();
        if (!XmlPullParserUtil.isStartTag(parser, "x:xmpmeta")) {
            throw ParserException.createForMalformedContainer("Couldn't find xmp metadata", null);
        }
        UnmodifiableListIterator listIterator = ImmutableList.EMPTY_ITR;
        RegularImmutableList items = RegularImmutableList.EMPTY;
        // Long.MIN_VALUE + 1, kept as the timestamp when no Description element is seen.
        long presentationTimestampUs = -9223372036854775807L;
        do {
            parser.next();
            if (XmlPullParserUtil.isStartTag(parser, "rdf:Description")) {
                // the first flag present decides
                boolean isMotionPhoto = false;
                for (int i = 0; i < 4; i++) {
                    String value = XmlPullParserUtil.getAttributeValue(parser, MOTION_PHOTO_KEYS[i]);
                    if (value != null) {
                        isMotionPhoto = Integer.parseInt(value) == 1;
                        break;
                    }
                }
                // Returning here ends parsing at once, so Directory elements before or after this
                // Description are ignored.
                if (!isMotionPhoto) {
                    return null;
                }
                // the first timestamp present decides, -1 means unset
                long timestamp = -9223372036854775807L;
                for (int i = 0; i < 4; i++) {
                    String value = XmlPullParserUtil.getAttributeValue(parser, MOTION_PHOTO_TIMESTAMP_KEYS[i]);
                    if (value != null) {
                        long parsed = Long.parseLong(value);
                        if (parsed != -1L) {
                            timestamp = parsed;
                        }
                        break;
                    }
                }
                int i = 0;
                while (true) {
                    // With no offset key, items is reset to RegularImmutableList.EMPTY, discarding
                    // anything an earlier Directory produced.
                    if (i >= 2) {
                        UnmodifiableListIterator emptyIterator = ImmutableList.EMPTY_ITR;
                        items = RegularImmutableList.EMPTY;
                        break;
                    }
                    String value = XmlPullParserUtil.getAttributeValue(parser, MICRO_VIDEO_OFFSET_KEYS[i]);
                    if (value == null) {
                        i++;
                        continue;
                    }
                    long videoOffset = Long.parseLong(value);
                    // The offset becomes the mp4 item's length, the second argument as
                    // parseContainerItems fills it; e.g. MicroVideoOffset "1000" gives a jpeg item
                    // of length 0 and an mp4 item of length 1000, both with padding 0.
                    Object[] containerItems = {new ContainerItem("image/jpeg", 0L, 0L), new ContainerItem("video/mp4", videoOffset, 0L)};
                    checkElementsNotNull(2, containerItems);
                    items = ImmutableList.asImmutableList(2, containerItems);
                    break;
                }
                // Stored even when it is still the unset value, replacing a timestamp from an
                // earlier Description.
                presentationTimestampUs = timestamp;
            } else if (XmlPullParserUtil.isStartTag(parser, "Container:Directory")) {
                items = parseContainerItems(parser, "Container", "Item");
            } else if (XmlPullParserUtil.isStartTag(parser, "GContainer:Directory")) {
                items = parseContainerItems(parser, "GContainer", "GContainerItem");
            }
        } while (!XmlPullParserUtil.isEndTag(parser, "x:xmpmeta"));
        if (items.isEmpty()) {
            return null;
        }
        return new MotionPhotoDescription(presentationTimestampUs, items);
    }

    /**
     * Reads items until the closing Directory tag. One item without Mime or Semantic makes the
     * whole directory RegularImmutableList.EMPTY. Missing Length or Padding defaults to 0, and a
     * non-numeric value throws NumberFormatException.
     */
    public static RegularImmutableList parseContainerItems(XmlPullParser parser, String containerPrefix, String itemPrefix)
            throws IOException, XmlPullParserException {
        UnmodifiableListIterator listIterator = ImmutableList.EMPTY_ITR;
        CollectPreconditions.checkNonnegative(4, "initialCapacity");
        Object[] items = new Object[4];
        // Element names come from containerPrefix and attribute names from itemPrefix; e.g.
        // GContainer with GContainerItem reads GContainer:Item elements carrying
        // GContainerItem:Mime and stops at the closing GContainer:Directory.
        String itemTag = containerPrefix.concat(":Item");
        String directoryTag = containerPrefix.concat(":Directory");
        int count = 0;
        do {
            parser.next();
            if (XmlPullParserUtil.isStartTag(parser, itemTag)) {
                String mimeKey = itemPrefix.concat(":Mime");
                String semanticKey = itemPrefix.concat(":Semantic");
                String lengthKey = itemPrefix.concat(":Length");
                String paddingKey = itemPrefix.concat(":Padding");
                String mime = XmlPullParserUtil.getAttributeValue(parser, mimeKey);
                String semantic = XmlPullParserUtil.getAttributeValue(parser, semanticKey);
                String length = XmlPullParserUtil.getAttributeValue(parser, lengthKey);
                String padding = XmlPullParserUtil.getAttributeValue(parser, paddingKey);
                if (mime == null || semantic == null) {
                    return RegularImmutableList.EMPTY;
                }
                ContainerItem item = new ContainerItem(mime, length != null ? Long.parseLong(length) : 0L, padding != null ? Long.parseLong(padding) : 0L);
                int newCount = count + 1;
                // The array starts with 4 slots and grows through expandedCapacity when the fifth
                // item arrives; items keep document order and only the first count slots form the
                // result, so an empty directory yields an empty list.
                if (items.length < newCount) {
                    items = Arrays.copyOf(items, ImmutableCollection.Builder.expandedCapacity(items.length, newCount));
                }
                items[count] = item;
                count = newCount;
            }
        } while (!XmlPullParserUtil.isEndTag(parser, directoryTag));
        return ImmutableList.asImmutableList(count, items);
    }

    /**
     * Stores a SpannableStringBuilder copy of text, or null when text is null, plus the selection
     * head and end under the EditorInfoCompat keys, creating the extras Bundle when absent;
     * earlier values under those keys are replaced.
     */
    public static void setSurroundingText(EditorInfo info, CharSequence text, int selectionHead, int selectionEnd) {
        if (info.extras == null) {
            info.extras = new Bundle();
        }
        SpannableStringBuilder builder = text != null ? new SpannableStringBuilder(text) : null;
        info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", builder);
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }

    // removes matching elements after 'to', then every element in [from, to)
    public static void removeRemaining(List list, Predicate filter, int from, int to) {
        // Walks from the last index down, so each removal leaves lower indices in place. Index to
        // is neither tested nor removed; e.g. size 5, from 1, to 3 tests index 4, then removes
        // indices 2 and 1.
        int size = list.size();
        while (--size > to) {
            if (filter.apply(list.get(size))) {
                list.remove(size);
            }
        }
        while (--to >= from) {
            list.remove(to);
        }
    }

    public abstract void computeBounds(float x, float y, ShapePath outline);
}
