/*
 * Serves as one object with many roles, chosen by the int field type; each constructor fills the
 * untyped fields first and second for one role, and each method casts them to what its role
 * expects, so a call meant for another role generally fails on a cast. The roles shown include a
 * program-stream timestamp search over a peeked buffer and a transport-stream program table
 * reader. Others are a forwarder of media-source and DRM events onto a MediaSourceList handler,
 * caption track creation, a keyed registry, button sizing, and tracking of the current Activity.
 * For SLA reporting, reportEvents turns events into query-string records and inserts them into the
 * t_sla table, then reportAsync or reportBatch posts them as one JSON batch and deleteBatch
 * removes the same ids once the server answers HTTP 200. sendRequest is a separate POST path with
 * retries, a system proxy for WAP networks and manual redirect handling.
 */
package app.report;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import extractor.TimestampSearchResult;
import androidx.appcompat.widget.TaskRunnable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import app.lib.logging.UploadByteCounter;
import app.lib.logging.ComInfoManager;
import app.lib.logging.SlaEvent;
import app.lib.logging.DatabaseManager;
import app.lib.logging.DeviceUtils;
import app.lib.logging.ResultListener;
import app.lib.logging.SessionManager;
import app.lib.logging.SlaRecord;
import app.lib.logging.TaskScheduler;

import audio.RendererEventRunnable;

import androidx.collection.ArrayMap;

import com.tencent.bugly.proguard.BuglyLogger;
import com.tencent.bugly.proguard.BuglyUtils;
import com.google.android.exoplayer2.ComponentListener;
import com.google.android.exoplayer2.LoadErrorRunnable;
import com.google.android.exoplayer2.LoadEventRunnable;
import com.google.android.exoplayer2.PeriodEventRunnable;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tencent.bugly.crashreport.biz.UserInfoBean;

import dispatch.PayloadEventRunnable;

import errors.EndOfStreamException;
import errors.ExecutionException;
import errors.ResourceException;
import errors.ValidationException;

import exoplayer.Format;
import exoplayer.MediaSourceList;
import exoplayer.MediaSourceList.MediaSourceHolder;
import exoplayer.PlaylistTimeline;

import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.TimestampSeeker;
import extractor.TrackOutput;

import handlers.DrmSessionAcquiredRunnable;

import http.HttpUtil;

import insets.RelativePadding;

import listener.CompressListener;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import metadata.MetadataOutput;

import org.json.JSONArray;
import org.json.JSONObject;

import pool.ArrayPool;

import popup.FirstOpenActivityLiveData;

import registry.Entry;

import sizing.Size;

import sla.EventReporter;

import support.ComponentCallback;

import tracks.TrackIdGenerator;

import ts.PmtReader;
import ts.PsBinarySearchSeeker;
import ts.PsDurationReader;
import ts.SectionPayloadReader;
import ts.SectionReader;
import ts.TsExtractor;

import util.HandlerWrapper;
import util.ParsableByteArray;
import util.SystemHandlerWrapper;

public final class SlaReporter implements EventReporter, MediaSourceEventListener, MetadataOutput, TimestampSeeker,
        SectionPayloadReader, DrmSessionEventListener, ComponentCallback, Size, OnApplyWindowInsetsListener,
        ResultListener, CompressListener {
    /**
     * Sets only type and leaves first and second null; the second argument is not stored.
     */
    public SlaReporter(int type, int ignored) {
        this.type = type;
    }

    /**
     * Same as the next constructor except for argument order: here first comes before type, there
     * second comes first.
     */
    public SlaReporter(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    public SlaReporter(Object second, Object first, int type) {
        this.type = type;
        this.second = second;
        this.first = first;
    }

    /**
     * type picks what first and second hold. Type 15 pairs a 512-byte initial buffer with a
     * DataOutputStream writing into it, so the two must stay together. Unlisted types get an
     * AtomicReference and an ArrayMap.
     */
    public SlaReporter(int type) {
        this.type = type;
        switch (type) {
            case 2:
                this.first = new ArrayList();
                this.second = new HashMap();
                return;
            case 15:
                this.first = new ByteArrayOutputStream(512);
                this.second = new DataOutputStream((ByteArrayOutputStream) this.first);
                return;
            case 17:
                this.first = new Rect();
                this.second = new Rect();
                return;
            case 24:
                this.first = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US);
                this.second = new HttpUtil(14);
                return;
            default:
                this.first = new AtomicReference<>();
                this.second = new ArrayMap();
                return;
        }
    }

    /**
     * The int argument is dropped; this is the type 12 constructor below.
     */
    public SlaReporter(TimestampAdjuster timestampAdjuster, int ignored) {
        this(timestampAdjuster);
    }


    /**
     * Type 12 is the program-stream seeker: first converts raw SCR values to timestamps, and
     * second is the scratch buffer that searchForTimestamp fills and onSeekFinished empties.
     */
    public SlaReporter(TimestampAdjuster timestampAdjuster) {
        this.type = 12;
        this.first = timestampAdjuster;
        this.second = new ParsableByteArray();
    }

    /**
     * Type 23 is the HTTP sender: sendRequest reads the Context from first to find the network
     * type and writes the response headers of a successful request into second.
     */
    public SlaReporter(Context context) {
        this.type = 23;
        this.second = null;
        this.first = context;
    }

    public SlaReporter(Object ignored) {
        // The argument is dropped; the instance is type 28 with first and second left null.
        this(28, 0);
    }

    public SlaReporter(Uri uri) {
        this.type = 6;
        this.first = uri;
    }

    /**
     * Type 13 creates caption tracks: second gets one TrackOutput slot per Format in the list, and
     * createTracks fills slot i from list entry i, so the list must not change size afterwards.
     */
    public SlaReporter(List<Format> list) {
        this.type = 13;
        this.first = list;
        this.second = new TrackOutput[list.size()];
    }

    public SlaReporter(TsExtractor tsExtractor) {
        this.type = 14;
        this.second = tsExtractor;
        // Type 14 reads the program table: the 4-byte bit array holds one program entry at a time
        // while consume parses it, and second is the extractor whose reader map it updates.
        this.first = new ParsableBitArray(new byte[4], 2);
    }

    /**
     * Type 9: dispatchDisabled posts renderer events on the Handler held in first.
     */
    public SlaReporter(Handler handler, ComponentListener listener) {
        this.type = 9;
        this.first = handler;
        this.second = listener;
    }

    public SlaReporter() {
        // The no-argument form is type 24, the SLA reporter, with a millisecond timestamp
        // formatter in first that reportEvents uses for event_time.
        this(24);
    }

    // Selects which of the roles below this instance plays; first and second hold that role's state.
    public int type;
    public Object first;
    public Object second;

    public static SlaReporter instance;
    public static volatile Application application;

    /**
     * In the Activity role first holds a WeakReference; this returns null when nothing was set,
     * after clearRefs, or once the Activity has been collected.
     */
    public final Activity getActivity() {
        return first == null ? null : (Activity) ((WeakReference) first).get();
    }

    /**
     * After this, getActivity returns null and the next setActivity counts as a first assignment
     * again, but second is already gone, so no LiveData fires.
     */
    public final void clearRefs() {
        first = null;
        second = null;
    }

    /**
     * Setting the Activity already held does nothing. Otherwise the old reference is cleared and
     * replaced, and only when first was null beforehand is the one-shot LiveData in second
     * triggered and torn down.
     */
    public static void setActivity(SlaReporter slaReporter, Activity activity) {
        if (slaReporter.first != null) {
            if (((WeakReference) slaReporter.first).get() == activity) {
                return;
            }

            ((WeakReference) slaReporter.first).clear();
        }
        // Must be read before first is overwritten on the next line, since it decides whether this
        // is the first Activity ever set.
        boolean wasEmpty = slaReporter.first == null;
        slaReporter.first = new WeakReference<>(activity);
        if (wasEmpty) {
            MutableLiveData liveData;
            if ((liveData = (FirstOpenActivityLiveData) slaReporter.second) != null) {
                // MutableLiveData.setValue has to run on the main thread, so a first-time
                // setActivity has to be called there.
                liveData.setValue(Boolean.TRUE);
                FirstOpenActivityLiveData popupLiveData = (FirstOpenActivityLiveData) slaReporter.second;
                ArrayList observers = popupLiveData.observers;
                if (observers != null) {
                    for (Observer observer : (ArrayList<Observer>) observers) {
                        popupLiveData.removeObserver(observer);
                    }
                    popupLiveData.observers.clear();
                }
                // second is dropped as well, so the TRUE value is delivered only once per instance
                // even if later activities are set.
                popupLiveData.observers = null;
                slaReporter.second = null;
            }
        }

    }

    @Override
    public final TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimeUs) throws ParserException, DecoderException,
            ValidationException, ExecutionException, ResourceException, EndOfStreamException, EOFException,
            InterruptedIOException {
        // The search always starts at the reader's current position; returned positions are this
        // offset plus a buffer index.
        long inputPosition = input.getPosition();
        // At most 20000 bytes are peeked, fewer near the end of input; with 5000 bytes left,
        // exactly 5000 are read. Peeking leaves the input position unchanged.
        int remainingBytes = (int) Math.min(20000L, input.getLength() - inputPosition);
        ((ParsableByteArray) this.second).reset(remainingBytes);
        input.peekFully(((ParsableByteArray) this.second).data, 0, remainingBytes);
        ParsableByteArray packetBuffer = (ParsableByteArray) this.second;
        // -1 means no pack has been walked yet; the value is only used after lastScrTimeUs is set,
        // and by then a pack end has been recorded.
        int endOfLastPackPosition = -1;
        int lastScrTimeUsPosition = -1;
        // This value is the "unset" sentinel used throughout the method, here meaning no SCR seen
        // yet.
        long lastScrTimeUs = -9223372036854775807L;
        while (true) {
            int limit = packetBuffer.limit;
            int position = packetBuffer.position;
            if (limit - position < 4) {
                // Once fewer than 4 bytes remain, no start code can follow. If an SCR was seen,
                // the result carries that SCR and the position just after the last fully walked
                // pack. Otherwise NO_TIMESTAMP_IN_RANGE_RESULT is returned.
                return lastScrTimeUs != -9223372036854775807L
                        ? new TimestampSearchResult(-2, lastScrTimeUs, inputPosition + endOfLastPackPosition)
                        : TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
            }

            // 1. 同步字节：每个PS包必须以唯一的位模式'000001BA'开始，该位模式由四个字节组成：从同步开始三个字节的同步前缀0x000001和单个同步字节0xBA表示。
            // 2. PS 包头：紧随其后的是固定长度为 10 字节的 PS 包头，它指定包头末尾是否有可选的填充字节。允许的最大填充长度为 7 个字节。
            // 3. 系统头（可选）：可选包头与系统或系统相关。
            // 4. PES数据包序列：剩余的数据包是PES数据包序列，它们在程序后面具有尾随程序结束字节。
            if (PsBinarySearchSeeker.peekIntAtPosition(position, packetBuffer.data) != 442) {
                // Not a pack start code here, so the scan moves one byte and tests again; a pack
                // starting at any offset is still found.
                packetBuffer.skipBytes(1);
                continue;
            }
            // Moves past the 4-byte pack start code so the SCR reader sees the pack header that
            // follows.
            packetBuffer.skipBytes(4);
            long scrValue = PsDurationReader.readScrValueFromPack(packetBuffer);
            // A pack whose SCR can't be read is still skipped below, so the scan keeps moving
            // forward.
            if (scrValue != -9223372036854775807L) {
                // Raw SCR values go through the shared TimestampAdjuster, so they compare in the
                // same time base as targetTimeUs.
                long scrTimeUs = ((TimestampAdjuster) this.first).adjustTsTimestamp(scrValue);
                if (scrTimeUs > targetTimeUs) {
                    // If the very first SCR is already past the target, the result is type -1 with
                    // that time and the search start position. Otherwise the target lies between
                    // the previous SCR and this one, and the previous SCR's position is returned
                    // as found.
                    return lastScrTimeUs == -9223372036854775807L
                            ? new TimestampSearchResult(-1, scrTimeUs, inputPosition)
                            : TimestampSearchResult.targetFoundResult(inputPosition + lastScrTimeUsPosition);
                }
                // An SCR within UNRELIABLE_SCR_MS before the target is close enough. With a target
                // of 1000000 and an SCR of 950000, 100000 + 950000 exceeds 1000000, so the
                // position just after this SCR is returned; an SCR of 850000 only becomes the new
                // lastScrTimeUs.
                if (UNRELIABLE_SCR_MS + scrTimeUs > targetTimeUs) {
                    return TimestampSearchResult.targetFoundResult(inputPosition + packetBuffer.position);
                }
                lastScrTimeUsPosition = packetBuffer.position;
                lastScrTimeUs = scrTimeUs;
            }
            // This is the end of the peeked data, not of the pack; every truncation case below
            // jumps here so the outer loop ends cleanly.
            int packEndPosition = packetBuffer.limit;
            skipPack:
            {
                // A pack header needs ten bytes after the start code; with fewer, the rest of the
                // buffer is treated as consumed.
                if (packEndPosition - packetBuffer.position < 10) {
                    packetBuffer.setPosition(packEndPosition);
                    break skipPack;
                }
                // Skips nine header bytes and reads the tenth, whose low three bits give the
                // stuffing length, 0 to 7.
                packetBuffer.skipBytes(9);
                int stuffingLength = packetBuffer.readUnsignedByte() & 7;
                if (packetBuffer.limit - packetBuffer.position < stuffingLength) {
                    packetBuffer.setPosition(packEndPosition);
                    break skipPack;
                }
                packetBuffer.skipBytes(stuffingLength);
                if (packetBuffer.limit - packetBuffer.position < 4) {
                    packetBuffer.setPosition(packEndPosition);
                    break skipPack;
                }
                // 443 is 0x000001BB, a system header, whose 16-bit length follows and is skipped
                // whole; a length running past the buffer ends the walk.
                if (PsBinarySearchSeeker.peekIntAtPosition(packetBuffer.position, packetBuffer.data) == 443) {
                    packetBuffer.skipBytes(4);
                    int systemHeaderLength = packetBuffer.readUnsignedShort();
                    if (packetBuffer.limit - packetBuffer.position < systemHeaderLength) {
                        packetBuffer.setPosition(packEndPosition);
                        break skipPack;
                    }
                    packetBuffer.skipBytes(systemHeaderLength);
                }
                // Walks the PES packets that follow the header, each a 4-byte start code plus a
                // 16-bit length.
                while (packetBuffer.limit - packetBuffer.position >= 4) {
                    int nextStartCode = PsBinarySearchSeeker.peekIntAtPosition(packetBuffer.position, packetBuffer.data);
                    // Stops at the next pack start (442, 0x000001BA), at 441 (0x000001B9), or at
                    // any word without the 0x000001 prefix, leaving that word for the outer loop.
                    if (nextStartCode == 442 || nextStartCode == 441 || nextStartCode >>> 8 != 1) {
                        break;
                    }
                    packetBuffer.skipBytes(4);
                    if (packetBuffer.limit - packetBuffer.position < 2) {
                        packetBuffer.setPosition(packEndPosition);
                        break;
                    }
                    int pesPacketLength = packetBuffer.readUnsignedShort();
                    // Lengths running past the buffer are clamped to the limit rather than
                    // failing.
                    packetBuffer.setPosition(Math.min(packetBuffer.limit, packetBuffer.position + pesPacketLength));
                }
            }
            // Records where this pack's walk ended; if the buffer runs out later, the type -2
            // result points here.
            endOfLastPackPosition = packetBuffer.position;
        }
    }

    /**
     * records must be non-null, since isEmpty is called directly; an empty list only logs. Any
     * database failure is logged and swallowed, so callers never see it.
     */
    public static void deleteBatch(List<SlaRecord> records) {
        if (records.isEmpty()) {
            BuglyLogger.log(1, "sla batch delete list is null");
            return;
        }
        BuglyLogger.log(1, "sla batch delete list size:%s", Integer.valueOf(records.size()));

        try {
            // For records with ids a-b and c-d this builds _id in ('a-b','c-d').
            String where = "_id in (" + joinIds(records) + ")";
            BuglyLogger.log(1, "sla batch delete where:%s", new Object[] {where});

            DatabaseManager.getInstance().delete("t_sla", where);
        } catch (Throwable t) {
            BuglyLogger.logError(3, t);
        }
    }

    /**
     * Returns a comma-separated list of single-quoted ids, or "" for an empty iterable. An id of
     * o'k becomes 'o''k', and a null id becomes 'null' through String.valueOf.
     */
    public static String joinIds(Iterable<SlaRecord> slaRecords) {
        Iterator<SlaRecord> it = slaRecords.iterator();
        if (!it.hasNext()) {
            return "";
        } else {
            // Quotes inside ids are doubled so they stay inside the SQL string literal.
            StringBuilder slaRecordStringBuilder = new StringBuilder("'");
            slaRecordStringBuilder.append(String.valueOf(it.next().id).replace("'", "''"));
            slaRecordStringBuilder.append("'");
            while (it.hasNext()) {
                slaRecordStringBuilder.append(",'");
                slaRecordStringBuilder.append(String.valueOf(it.next().id).replace("'", "''"));
                slaRecordStringBuilder.append("'");
            }
            return slaRecordStringBuilder.toString();
        }
    }

    /**
     * Keeps only the first value of each header name. Returns null, not an empty map, when the
     * connection reports no headers, so callers must handle both; names whose value list is empty
     * are left out.
     */
    public static HashMap<String, String> readFirstHeaders(HttpURLConnection httpURLConnection) {
        HashMap<String, String> headers = new HashMap<>();
        Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
        if (headerFields == null || headerFields.size() == 0) {
            return null;
        }
        for (String name : headerFields.keySet()) {
            List<String> values = headerFields.get(name);
            if (values.size() > 0) {
                headers.put(name, values.get(0));
            }
        }
        return headers;
    }

    /**
     * Reads the whole response body in 1 KB chunks until read returns 0 or -1. Any failure is
     * logged and gives null; the stream is closed in every case, and close errors are only
     * printed.
     */
    public static byte[] readResponseBytes(HttpURLConnection connection) {
        BufferedInputStream bufferedInputStream = null;

        try {
            bufferedInputStream = new BufferedInputStream(connection.getInputStream());
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];

            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (Throwable t) {
            if (!BuglyLogger.logError(2, t)) {
                t.printStackTrace();
            }
            return null;
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }


    /**
     * Blocks on the network and runs on the calling thread; null or empty input only logs.
     * Failures never throw: they become a (-1, message) result, and the stored rows stay in t_sla.
     */
    public static void reportBatch(List<SlaRecord> records) {
        if (records == null || records.isEmpty()) {
            BuglyLogger.log(1, "sla batch report data is empty");
            return;
        }
        BuglyLogger.log(1, "sla batch report list size:%s", Integer.valueOf(records.size()));
        // A list over 30 is cut to its first 29 records, so 31 records send 29; a list of exactly
        // 30 is sent whole. Only the records sent are deleted afterwards.
        if (records.size() > 30) {
            records = records.subList(0, 29);
        }
        ArrayList<String> payloads = new ArrayList<>();
        for (SlaRecord slaRecord : records) {
            // Only the prebuilt query-string text of each record is uploaded; ids and times stay
            // local and are used only for deletion.
            payloads.add(slaRecord.data);
        }
        Pair<Integer, String> pair;
        try {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Atta-Type", "batch-report");
            JSONObject jsonObject = new JSONObject();
            // The batch is one JSON object whose datas array carries the strings collected above,
            // sent with the Atta-Type header set to batch-report.
            jsonObject.put("attaid", "YOUR_ATTA_ID").put("token", "YOUR_ATTA_TOKEN").put("type", "batch")
                    .put("version", "v1.0.0");
            JSONArray jsonArray = new JSONArray();
            Iterator<String> it = payloads.iterator();
            while (it.hasNext()) {
                jsonArray.put(it.next());
            }
            jsonObject.put("datas", jsonArray);
            pair = HttpUtil.post(jsonObject.toString(), headers);
        } catch (Throwable t) {
            BuglyLogger.logError(3, t);
            pair = new Pair<>(-1, t.getMessage());
        }
        BuglyLogger.log(1, "sla batch report result, rspCode:%s rspMsg:%s", pair.first, pair.second);
        // Only a 200 response deletes the sent rows; any other code, or -1 from an exception,
        // leaves them in t_sla.
        if (pair.first.intValue() == HttpURLConnection.HTTP_OK) {
            deleteBatch(records);
        }
    }

    /**
     * Calls on the main looper are handed to TaskScheduler as TaskRunnable kind 13 with this
     * instance and the records. Calls from any other thread upload synchronously before returning.
     */
    public final void reportAsync(List<SlaRecord> records) {
        // Uploading must not run on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            TaskScheduler.getInstance().execute(new TaskRunnable(this, 13, records));
        } else {
            reportBatch(records);
        }
    }

    /**
     * body must be non-null, since its length is read before anything else, and first must hold a
     * Context. Returns the response body of the first 200 response, or null when tries, redirects
     * or a Location header run out; byteCounter is updated along the way.
     */
    public final byte[] sendRequest(String url, byte[] body, UploadByteCounter byteCounter, HashMap headers) {
        if (url == null) {
            BuglyLogger.log(3, "Failed for no URL.");
            return null;
        }
        long sendLength = body.length;
        BuglyLogger.log(1, "request: %s, send: %d (pid=%d | tid=%d)",
                new Object[] {url, sendLength, android.os.Process.myPid(), android.os.Process.myTid()});
        String destUrl = url;
        // The first pass raises tryCount to 1 without sleeping; passes two and three sleep first,
        // so three failed tries end the loop after two waits.
        int tryCount = 0;
        int redirectCount = 0;
        boolean redirected = false;
        // Both counters are bounds. A redirect sets redirectCount and resets tryCount, and the
        // loop condition is checked again before any new attempt.
        // Up to three counted tries (tryCount) and two redirects (redirectCount).
        while (tryCount < 3 && redirectCount < 2) {
            // The pass right after a redirect neither counts a try nor sleeps, so the new URL is
            // requested at once.
            if (redirected) {
                redirected = false;
            } else {
                tryCount++;
                if (tryCount > 1) {
                    BuglyLogger.log(1, "try time: ".concat(String.valueOf(tryCount)));
                    // Waits 10000 to 19999 ms, drawn from a generator seeded with the current
                    // time.
                    SystemClock.sleep(new Random(System.currentTimeMillis()).nextInt(10000) + 10000L);
                }
            }
            String networkType = DeviceUtils.getNetworkType((Context) this.first);
            // With no network the pass still counts as a try, so three offline passes end the
            // method with null.
            if (networkType == null) {
                BuglyLogger.log(2, "Failed to request for network not avail");
                continue;
            }
            // Request bytes are counted before the connection is attempted, so failed attempts are
            // counted too.
            byteCounter.requestBytes += sendLength;
            HttpURLConnection connection = null;
            if (destUrl == null) {
                BuglyLogger.log(3, "destUrl is null.");
            } else {
                HttpURLConnection newConnection;
                try {
                    URL target = new URL(destUrl);
                    // WAP networks have to go through the system HTTP proxy.
                    if (networkType.toLowerCase(Locale.US).contains("wap")) {
                        String proxyHost = System.getProperty("http.proxyHost");
                        String proxyPort = System.getProperty("http.proxyPort");
                        // Integer.parseInt throws when http.proxyPort is unset; the catch below
                        // turns that into a null connection and a failed pass.
                        InetSocketAddress address = new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort));
                        newConnection = (HttpURLConnection) target.openConnection(new Proxy(Proxy.Type.HTTP, address));
                    } else {
                        newConnection = (HttpURLConnection) target.openConnection();
                    }
                    // 30 s to connect and 10 s to read; redirects are turned off so the loop can
                    // follow Location itself and count them.
                    newConnection.setConnectTimeout(30000);
                    newConnection.setReadTimeout(10000);
                    newConnection.setDoOutput(true);
                    newConnection.setDoInput(true);
                    newConnection.setRequestMethod("POST");
                    newConnection.setUseCaches(false);
                    newConnection.setInstanceFollowRedirects(false);
                } catch (Throwable t) {
                    if (!BuglyLogger.logError(2, t)) {
                        t.printStackTrace();
                    }
                    newConnection = null;
                }
                if (newConnection == null) {
                    BuglyLogger.log(3, "Failed to get HttpURLConnection object.");
                } else {
                    try {
                        newConnection.setRequestProperty("wup_version", "3.0");
                        if (headers.size() > 0) {
                            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                                // Header values are URL-encoded in UTF-8, so callers pass them
                                // raw.
                                newConnection.setRequestProperty((String) entry.getKey(),
                                        URLEncoder.encode((String) entry.getValue(), "utf-8"));
                            }
                        }
                        // The network type is sent twice, under both A37 and A38.
                        newConnection.setRequestProperty("A37", URLEncoder.encode(networkType, "utf-8"));
                        newConnection.setRequestProperty("A38", URLEncoder.encode(networkType, "utf-8"));
                        // Writing the body opens the connection; any failure here leaves
                        // connection null, and the pass counts as failed.
                        newConnection.getOutputStream().write(body);
                        connection = newConnection;
                    } catch (Throwable t) {
                        if (!BuglyLogger.logError(2, t)) {
                            t.printStackTrace();
                        }
                        BuglyLogger.log(3, "Failed to upload, please check your network.");
                    }
                }
            }
            if (connection == null) {
                BuglyLogger.log(1, "Failed to execute post.");
                // Adds nothing; failed passes leave responseBytes unchanged.
                byteCounter.responseBytes += 0L;
                continue;
            }
            try {
                int responseCode = connection.getResponseCode();
                BuglyLogger.log(1, "response code ".concat(String.valueOf(responseCode)));
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // On success the first value of each response header is kept in second,
                    // replacing what an earlier call stored there.
                    this.second = readFirstHeaders(connection);
                    byte[] response = readResponseBytes(connection);
                    byteCounter.responseBytes += response == null ? 0L : response.length;
                    return response;
                }
                // With a Location header the loop restarts against it and tryCount goes back to 0.
                // redirectCount reaching 2 ends the loop, so the first redirect is followed and a
                // second ends the method with null.
                if (responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 307) {
                    String location = connection.getHeaderField("Location");
                    if (location == null) {
                        BuglyLogger.log(3, "Failed to redirect: %d".concat(String.valueOf(responseCode)));
                        return null;
                    }
                    redirectCount++;
                    BuglyLogger.log(1, "redirect code: %d ,to:%s", responseCode, location);
                    destUrl = location;
                    tryCount = 0;
                    redirected = true;
                }
                // Runs for every non-200 response, including redirects; an unknown length of -1
                // counts as 0.
                long contentLength = connection.getContentLength();
                byteCounter.responseBytes += contentLength < 0L ? 0L : contentLength;
            } catch (IOException e) {
                if (!BuglyLogger.logError(2, e)) {
                    e.printStackTrace();
                }
            } finally {
                try {
                    // Always disconnected, even after the response was read on the 200 path, since
                    // finally runs before the return completes.
                    connection.disconnect();
                } catch (Throwable t) {
                    if (!BuglyLogger.logError(2, t)) {
                        t.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each of these callbacks maps the child's window index and period id through toMediaPeriodId,
     * then posts a runnable on the MediaSourceList event handler in second. Events whose period is
     * no longer active are dropped; the last argument of the runnable marks which callback fired,
     * here 0 for a started load.
     */
    @Override
    public final void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Pair eventParameters = this.toMediaPeriodId(windowIndex, mediaPeriodId);
        if (eventParameters != null) {
            HandlerWrapper eventHandler = ((MediaSourceList)this.second).eventHandler;
            LoadEventRunnable runnable = new LoadEventRunnable(this, eventParameters, loadEventInfo, mediaLoadData, 0);
            ((SystemHandlerWrapper)eventHandler).post(runnable);
        }

    }

    @Override
    public final void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // Same forwarding as onLoadStarted; LoadEventRunnable kind 1 marks a completed load.
        Pair eventParameters = this.toMediaPeriodId(windowIndex, mediaPeriodId);
        if (eventParameters != null) {
            HandlerWrapper eventHandler = ((MediaSourceList)this.second).eventHandler;
            LoadEventRunnable runnable = new LoadEventRunnable(this, eventParameters, loadEventInfo, mediaLoadData, 1);
            ((SystemHandlerWrapper)eventHandler).post(runnable);
        }

    }

    @Override
    public final void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // Same forwarding; kind 2 marks a cancelled load.
        Pair eventParameters = this.toMediaPeriodId(windowIndex, mediaPeriodId);
        if (eventParameters != null) {
            HandlerWrapper eventHandler = ((MediaSourceList)this.second).eventHandler;
            LoadEventRunnable runnable = new LoadEventRunnable(this, eventParameters, loadEventInfo, mediaLoadData, 2);
            ((SystemHandlerWrapper)eventHandler).post(runnable);
        }

    }

    @Override
    public final void onDrmSessionManagerError(int windowIndex, MediaPeriodId mediaPeriodId, Exception exception) {
        // The exception travels inside PayloadEventRunnable kind 7; onDownstreamFormatChanged uses
        // the same runnable with kind 6.
        Pair eventParameters = this.toMediaPeriodId(windowIndex, mediaPeriodId);
        if (eventParameters != null) {
            HandlerWrapper eventHandler = ((MediaSourceList)this.second).eventHandler;
            PayloadEventRunnable runnable = new PayloadEventRunnable(this, eventParameters, exception, 7);
            ((SystemHandlerWrapper)eventHandler).post(runnable);
        }

    }

    @Override
    public final void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean canceled) {
        // The error and the canceled flag are passed along unchanged.
        Pair eventParameters = this.toMediaPeriodId(windowIndex, mediaPeriodId);
        if (eventParameters != null) {
            HandlerWrapper eventHandler = ((MediaSourceList)this.second).eventHandler;
            LoadErrorRunnable runnable = new LoadErrorRunnable(this, eventParameters, loadEventInfo, mediaLoadData, error, canceled, 0);
            ((SystemHandlerWrapper)eventHandler).post(runnable);
        }

    }

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        Pair eventParameters = this.toMediaPeriodId(windowIndex, mediaPeriodId);
        if (eventParameters != null) {
            HandlerWrapper eventHandler = ((MediaSourceList)this.second).eventHandler;
            PayloadEventRunnable runnable = new PayloadEventRunnable(this, eventParameters, mediaLoadData, 6);
            ((SystemHandlerWrapper)eventHandler).post(runnable);
        }

    }

    @Override
    public final void onDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId, int state) {
        // The DRM state is passed with DrmSessionAcquiredRunnable kind 2.
        Pair eventParameters = this.toMediaPeriodId(windowIndex, mediaPeriodId);
        if (eventParameters != null) {
            HandlerWrapper eventHandler = ((MediaSourceList)this.second).eventHandler;
            DrmSessionAcquiredRunnable runnable = new DrmSessionAcquiredRunnable(this, eventParameters, state, 2);
            ((SystemHandlerWrapper)eventHandler).post(runnable);
        }

    }

    @Override
    public final void onDrmKeysRemoved(int windowIndex, MediaPeriodId mediaPeriodId) {
        // The DRM key and session callbacks all use PeriodEventRunnable and differ only in kind: 1
        // here, 2 released, 3 loaded, 0 restored.
        Pair eventParameters = this.toMediaPeriodId(windowIndex, mediaPeriodId);
        if (eventParameters != null) {
            HandlerWrapper eventHandler = ((MediaSourceList)this.second).eventHandler;
            PeriodEventRunnable runnable = new PeriodEventRunnable(this, eventParameters, 1);
            ((SystemHandlerWrapper)eventHandler).post(runnable);
        }

    }

    @Override
    public final void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator trackIdGenerator) {
    }

    @Override
    public final void onDrmSessionReleased(int windowIndex, MediaPeriodId mediaPeriodId) {
        Pair eventParameters = this.toMediaPeriodId(windowIndex, mediaPeriodId);
        if (eventParameters != null) {
            HandlerWrapper eventHandler = ((MediaSourceList)this.second).eventHandler;
            PeriodEventRunnable runnable = new PeriodEventRunnable(this, eventParameters, 2);
            ((SystemHandlerWrapper)eventHandler).post(runnable);
        }

    }

    @Override
    public final void onDrmKeysLoaded(int windowIndex, MediaPeriodId mediaPeriodId) {
        Pair eventParameters = this.toMediaPeriodId(windowIndex, mediaPeriodId);
        if (eventParameters != null) {
            HandlerWrapper eventHandler = ((MediaSourceList)this.second).eventHandler;
            PeriodEventRunnable runnable = new PeriodEventRunnable(this, eventParameters, 3);
            ((SystemHandlerWrapper)eventHandler).post(runnable);
        }

    }

    @Override
    public final void onDrmKeysRestored(int windowIndex, MediaPeriodId mediaPeriodId) {
        Pair eventParameters = this.toMediaPeriodId(windowIndex, mediaPeriodId);
        if (eventParameters != null) {
            HandlerWrapper eventHandler = ((MediaSourceList)this.second).eventHandler;
            PeriodEventRunnable runnable = new PeriodEventRunnable(this, eventParameters, 0);
            ((SystemHandlerWrapper)eventHandler).post(runnable);
        }

    }

    /**
     * Must run before any caption samples are written, since it fills the TrackOutput slots. Every
     * Format must be CEA-608 or CEA-708, or checkArgument throws partway and leaves later slots
     * empty.
     */
    public final void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator trackIdGenerator) {
        for (int i = 0; i < ((TrackOutput[]) this.second).length; i++) {
            // Each caption channel takes a fresh id from the generator, so the ids follow the
            // order of the list.
            trackIdGenerator.generateNewId();
            trackIdGenerator.maybeThrowUninitializedError();
            TrackOutput trackOutput = extractorOutput.track(trackIdGenerator.trackId, 3);
            Format channelFormat = (Format) ((List) this.first).get(i);
            String mimeType = channelFormat.sampleMimeType;
            boolean isClosedCaption = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            Assertions.checkArgument(isClosedCaption, "Invalid closed caption MIME type provided: " + mimeType);
            String formatId = channelFormat.id;
            // A Format without its own id takes the generator's current formatId.
            if (formatId == null) {
                trackIdGenerator.maybeThrowUninitializedError();
                formatId = trackIdGenerator.formatId;
            }
            Format.Builder formatBuilder = new Format.Builder();
            formatBuilder.id = formatId;
            formatBuilder.sampleMimeType = mimeType;
            formatBuilder.selectionFlags = channelFormat.selectionFlags;
            formatBuilder.language = channelFormat.language;
            formatBuilder.accessibilityChannel = channelFormat.accessibilityChannel;
            formatBuilder.initializationData = channelFormat.initializationData;
            // Only id, MIME type, selection flags, language, accessibility channel and
            // initialization data carry over to the new Format.
            trackOutput.format(new Format(formatBuilder));
            ((TrackOutput[]) this.second)[i] = trackOutput;
        }
    }

    @Override
    public final void consume(ParsableByteArray parsableByteArray) {
        if (parsableByteArray.readUnsignedByte() == 0) {
            if ((parsableByteArray.readUnsignedByte() & 128) != 0) {
                // Skips the rest of the section header so that what remains is a run of 4-byte
                // program entries; 12 bytes left means three entries.
                parsableByteArray.skipBytes(6);
                int programCount = (parsableByteArray.limit - parsableByteArray.position) / 4;
                for (int i = 0; i < programCount; i++) {
                    parsableByteArray.readBytes(((ParsableBitArray)this.first).data, 0, 4);
                    ((ParsableBitArray)this.first).setPosition(0);
                    // Each entry is a 16-bit program number, 3 reserved bits and a 13-bit PID,
                    // read from the 4-byte bit array after resetting it to bit 0.
                    int programNumber = ((ParsableBitArray)this.first).readBits(16);
                    ((ParsableBitArray)this.first).skipBits(3);
                    // Program number 0 is skipped and its PID is read past without registering a
                    // reader.
                    if (programNumber == 0) {
                        ((ParsableBitArray)this.first).skipBits(13);
                    } else {
                        int packetId = ((ParsableBitArray)this.first).readBits(13);
                        // A PID that already has a reader keeps it, and remainingPmts is not
                        // raised again for it.
                        if (((TsExtractor)this.second).tsPayloadReaders.get(packetId) == null) {
                            TsExtractor tsExtractor = (TsExtractor) this.second;
                            tsExtractor.tsPayloadReaders.put(packetId, new SectionReader(new PmtReader(tsExtractor, packetId)));
                            ((TsExtractor) this.second).remainingPmts++;
                        }
                    }
                }
                ((TsExtractor) this.second).tsPayloadReaders.remove(0);
            }
        }
    }

    @Override
    public final void onSeekFinished() {
        // Drops the peeked bytes by pointing the buffer at the shared empty array, so the next
        // search starts from nothing.
        ParsableByteArray parsableByteArray = (ParsableByteArray) this.second;
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        parsableByteArray.reset(emptyBytes.length, emptyBytes);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The listener in first gets a new RelativePadding built from second on every call, not
        // the stored object itself.
        return ((com.google.android.material.internal.OnApplyWindowInsetsListener) this.first).onApplyWindowInsets(view, insets, new RelativePadding((RelativePadding) this.second));
    }

    public final void dispatchDisabled(DecoderCounters decoderCounters) {
        // Synchronizes on the counters so pending updates are visible before they are handed on.
        synchronized (decoderCounters) {}
        // With no Handler the event is dropped; otherwise RendererEventRunnable kind 0 carries the
        // counters to the handler's thread.
        Handler handler = (Handler) this.first;
        if (handler != null) {
            handler.post(new RendererEventRunnable(this, decoderCounters, 0));
        }
    }


    /**
     * Returns null when a period id is given but no id in the holder's activeMediaPeriodIds shares its
     * windowSequenceNumber; callers then drop the event. A null period id still yields a pair,
     * with a null second element.
     */
    public final Pair toMediaPeriodId(int windowIndex, MediaPeriodId mediaPeriodId) {
        MediaPeriodId mappedPeriodId = null;
        if (mediaPeriodId != null) {
            // first must be the MediaSourceHolder whose child periods are being reported; the
            // match is by windowSequenceNumber only, and the first active id that matches wins.
            MediaSourceHolder mediaSourceHolder = (MediaSourceHolder) this.first;
            int i = 0;
            while (true) {
                if (i < mediaSourceHolder.activeMediaPeriodIds.size()) {
                    if (((MediaPeriodId) mediaSourceHolder.activeMediaPeriodIds.get(i)).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                        Object holderUid = mediaSourceHolder.uid;
                        int timelineMarker = PlaylistTimeline.$r8$clinit;
                        // The reported period uid becomes the pair of the holder's uid and the
                        // child's period uid.
                        mappedPeriodId = mediaPeriodId.copyWithPeriodUid(Pair.create(holderUid, mediaPeriodId.periodUid));
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            if (mappedPeriodId == null) {
                return null;
            }
        }
        // Window indices are shifted by the holder's firstWindowIndexInChild. For example, window 2
        // with an offset of 5 is reported as 7.
        return Pair.create(Integer.valueOf(windowIndex + ((MediaSourceHolder) this.first).firstWindowIndexInChild), mappedPeriodId);
    }

    /**
     * Synchronized on this, like collectMatching. Adds the key to the ordered key list once, so
     * repeated calls return the same list, and creates an empty list under the key the first time.
     */
    public final synchronized List getOrCreateList(String key) {
        if (!((List) this.first).contains(key)) {
            ((List) this.first).add(key);
        }
        List list = (List) ((Map) this.second).get(key);
        if (list == null) {
            list = new ArrayList();
            ((Map) this.second).put(key, list);
        }
        return list;
    }


    /**
     * Visits keys in the order they were first added, then each key's entries in list order. An
     * entry matches when its dataClass is dataClass or a supertype of it and its resourceClass is
     * resourceClass or a subtype; each resource class appears once in the result.
     */
    public final synchronized ArrayList collectMatching(Class dataClass, Class resourceClass) {
        ArrayList matches = new ArrayList();
        for (String key : (List<String>) this.first) {
            List entries = (List) ((Map) this.second).get(key);
            if (entries == null) {
                continue;
            }
            for (Entry entry : (List<Entry>) entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                        && !matches.contains(entry.resourceClass)) {
                    matches.add(entry.resourceClass);
                }
            }
        }
        return matches;
    }

    /**
     * With no pool in second a new array of exactly size bytes is allocated; otherwise the request
     * goes to the pool.
     */
    public final byte[] obtainByteArray(int size) {
        ArrayPool arrayPool = (ArrayPool) this.second;
        if (arrayPool == null) {
            return new byte[size];
        }
        return (byte[]) arrayPool.get(byte[].class, size);
    }

    @Override
    public final void onResult(String result, boolean success) {
        if (success) {
            BuglyLogger.log(1, "[UserInfo] Successfully uploaded user info.");
            // One timestamp is taken before the loop, so every bean in the batch gets the same
            // uploadTime.
            long currentTimeMillis = System.currentTimeMillis();
            for (UserInfoBean bean : (List<UserInfoBean>) this.first) {
                bean.uploadTime = currentTimeMillis;
                ((SessionManager) this.second).saveUserInfo(bean, true);
            }
        }
    }

    @Override
    public final void reportEvents(List reportInfoList) {
        if (reportInfoList != null && !reportInfoList.isEmpty()) {
            BuglyLogger.log(1, "sla batch report event size:%s", new Object[] {reportInfoList.size()});
            ArrayList<SlaRecord> slaRecordList = new ArrayList<>();

            for (SlaEvent reportInfo : (List<SlaEvent>) reportInfoList) {
                SlaRecord slaRecord = null;
                // Events that are null, that have an empty eventType, or that arrive while ComInfoManager
                // is missing are logged and skipped; the rest of the list still goes through.
                if (reportInfo != null) {
                    String eventType = reportInfo.eventType;
                    if (!TextUtils.isEmpty(eventType)) {
                        ComInfoManager appInfo = ComInfoManager.getInstance();
                        if (appInfo == null) {
                            BuglyLogger.log(2, "sla convert failed because ComInfoManager is null");
                        } else {
                            // The record text is a query string of app, SDK, device and event
                            // fields in a fixed order, for example
                            // ...&event_code=login&event_result=1&event_time=....
                            StringBuilder builder = new StringBuilder("&app_version=").append(appInfo.appVersion)
                                    .append("&app_name=").append(appInfo.appName).append("&app_bundle_id=")
                                    .append(appInfo.bundleId).append("&client_type=android&user_id=unknown&sdk_version=");
                            // loadSdkVersion is called before sdkVersion is read, so the appended
                            // value is the loaded one.
                            appInfo.loadSdkVersion();
                            builder.append(appInfo.sdkVersion).append("&event_code=").append(eventType)
                                    .append("&event_result=");
                            int success = reportInfo.success ? 1 : 0;
                            long eventTime = reportInfo.eventTime;
                            // event_result is 1 or 0, and event_time is the event's
                            // epoch-millisecond time formatted with the pattern from the type 24
                            // constructor.
                            builder.append(success).append("&event_time=")
                                    .append(((SimpleDateFormat) this.first).format(new Date(eventTime)))
                                    .append("&event_cost=");
                            long eventCost = reportInfo.cost;
                            builder.append(eventCost).append("&device_id=").append(appInfo.getDeviceId())
                                    .append("&debug=").append(appInfo.debugMode ? 1 : 0).append("&param_0=")
                                    .append(reportInfo.from).append("&param_1=");
                            String eventId = reportInfo.eventId;
                            builder.append(eventId).append("&param_2=ext&param_4=");
                            String eventParam4 = null;
                            // extraInfo is used only when BuglyUtils.isBlank(null) returns true;
                            // otherwise eventParam4 stays null and StringBuilder appends the text
                            // null.
                            if (BuglyUtils.isBlank(null)) {
                                eventParam4 = appInfo.extraInfo;
                            }
                            String uploadText = builder.append(eventParam4).toString();
                            String eventParam3 = reportInfo.uploadMessage;
                            // param_3 is appended only when the upload message is non-empty, so it
                            // ends the string after param_4.
                            if (!TextUtils.isEmpty(eventParam3)) {
                                uploadText = uploadText + "&param_3=" + eventParam3;
                            }
                            BuglyLogger.log(1, "sla convert eventId:%s eventType:%s, eventTime:%s success:%s cost:%s from:%s uploadMsg:",
                                    new Object[] {reportInfo.eventId, reportInfo.eventType, Long.valueOf(eventTime),
                                            Boolean.valueOf(success != 0), Long.valueOf(eventCost), reportInfo.from,
                                            reportInfo.uploadMessage});

                            slaRecord = new SlaRecord();
                            // The database id joins eventId and eventType, for example e1-login.
                            // The same text later goes into the delete clause, so two events with
                            // the same pair map to one row.
                            slaRecord.id = eventId + "-" + eventType;
                            slaRecord.time = eventTime;
                            slaRecord.data = uploadText;
                        }
                    } else {
                        BuglyLogger.log(2, "sla convert event is null");
                    }
                } else {
                    BuglyLogger.log(2, "sla convert event is null");
                }

                if (slaRecord != null) {
                    slaRecordList.add(slaRecord);
                }
            }

            Iterator<SlaRecord> recordIterator = slaRecordList.iterator();

            while (recordIterator.hasNext()) {
                SlaRecord slaRecord = recordIterator.next();
                BuglyLogger.log(1, "sla save id:%s time:%s msg:%s", new Object[] {slaRecord.id, slaRecord.time, slaRecord.data});

                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_id", slaRecord.id);
                    contentValues.put("_tm", Long.valueOf(slaRecord.time));
                    contentValues.put("_dt", slaRecord.data);
                    // Each record is inserted before the upload starts, so a 200 reply can delete
                    // it by id. A failed insert is logged, and that record is still uploaded.
                    DatabaseManager.getInstance().insert("t_sla", contentValues);
                } catch (Throwable t) {
                    BuglyLogger.logError(3, t);
                }
            }

            // All records built in this call go out as one batch; records skipped above never
            // reach the table or the upload.
            reportAsync(slaRecordList);
        } else {
            BuglyLogger.log(2, "sla batch report event is null");
        }
    }

    @Override
    public final int getWidth() {
        // If the parent is not a View or wraps its content, the width comes from first.
        if (!(((ExtendedFloatingActionButton) this.second).getParent() instanceof View)) {
            // Otherwise the parent's width is used minus its horizontal padding and the button's
            // horizontal margins. A 400 px parent with 16 px padding per side and 8 px margins
            // gives 400 - 16 - 32 = 352.
            return ((Size) this.first).getWidth();
        }
        View view = (View) ((ExtendedFloatingActionButton) this.second).getParent();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null || layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
            int horizontalMargin = 0;
            if (((ExtendedFloatingActionButton) this.second).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ((ExtendedFloatingActionButton) this.second).getLayoutParams();
                if (marginLayoutParams != null) {
                    horizontalMargin = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                }
            }
            return view.getWidth() - horizontalMargin - horizontalPadding;
        }
        return ((Size) this.first).getWidth();
    }

    @Override
    public final int getHeight() {
        // originalHeight of MATCH_PARENT measures from the parent as the width does. 0 or WRAP_CONTENT
        // delegates to first, and any other value is used as a fixed height.
        if (((ExtendedFloatingActionButton) this.second).originalHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (!(((ExtendedFloatingActionButton) this.second).getParent() instanceof View)) {
                return ((Size) this.first).getHeight();
            }
            View view = (View) ((ExtendedFloatingActionButton) this.second).getParent();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null || layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
                int verticalMargin = 0;
                if (((ExtendedFloatingActionButton) this.second).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ((ExtendedFloatingActionButton) this.second).getLayoutParams();
                    if (marginLayoutParams != null) {
                        verticalMargin = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                }
                return view.getHeight() - verticalMargin - verticalPadding;
            }
            return ((Size) this.first).getHeight();
        } else if (((ExtendedFloatingActionButton) this.second).originalHeight == 0 || ((ExtendedFloatingActionButton) this.second).originalHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return ((Size) this.first).getHeight();
        } else {
            return ((ExtendedFloatingActionButton) this.second).originalHeight;
        }
    }

    @Override
    public final int getPaddingStart() {
        // second must be the ExtendedFloatingActionButton; these two return its stored extended
        // paddings directly.
        return ((ExtendedFloatingActionButton) this.second).extendedPaddingStart;
    }

    @Override
    public final int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.second).extendedPaddingEnd;
    }


    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        // Width always matches the parent. Height wraps content when originalHeight is 0 and is
        // originalHeight otherwise.
        int height = ((ExtendedFloatingActionButton) this.second).originalHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ((ExtendedFloatingActionButton) this.second).originalHeight;
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }
    /**
     * Added to each adjusted SCR before it is compared with targetTimeUs, in the same unit; any
     * SCR less than 100000 below the target ends the search as found.
     */
    private static final long UNRELIABLE_SCR_MS = 100000;

    // Types 3 and 4 are the camera's image-compression listener (built by CaptureCallback with first =
    // the photo path, second = the callback). ImageCompressor posts the result as TaskRunnable kind 19 (file)
    // or 18 (error), which read type, first and second, so these callbacks have nothing more to do.
    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(File file) {
    }

    @Override
    public final void onError(String error) {
    }
}
