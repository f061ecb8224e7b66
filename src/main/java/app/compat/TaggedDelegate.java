/*
 * Bundles many unrelated callback and helper roles into one class: each instance carries an int
 * type tag and an Object payload, and the constructor and tag decide what the payload holds, such
 * as a deque, a quirk, a font-family map, an attribute map, a thread pool, a gesture detector, a
 * content info or a future. The interface methods cast the payload to the type their role expects
 * and forward to it, so each method works only on instances built for that role, and a mismatch
 * ends in a ClassCastException. Touch handling, result and failure handling, completer attachment
 * and toString switch on the tag to pick a role. The font methods pick the closest face by weight
 * and italic, build it through a temporary file, and record each family under its native typeface
 * handle in the payload map.
 */
package app.compat;

import typeface.TypefaceCompat;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SuperCaller;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.TypefaceCompatUtil;
import insets.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import viewcompat.Compat;
import viewcompat.GestureDetectorCompatImpl;
import insets.OnApplyWindowInsetsListener;
import androidx.recyclerview.widget.ItemTouchHelperGestureListener;

import style.StyleExtractor;

import fontcontract.FontInfo;

import fontresources.FontFamilyFilesResourceEntry;
import fontresources.FontFileResourceEntry;

import menu.ActionMenuPresenter;
import menu.ActionMenuView;
import menu.Callback;
import menu.CascadingMenuInfo;
import menu.CascadingMenuPopup;
import menu.MenuBuilder;
import menu.MenuItemHoverListener;
import menu.MenuItemImpl;
import menu.MenuViewItemClickListener;
import menu.OnMenuItemClickListener;
import menu.SubMenuBuilder;
import menu.SubMenuHoverRunnable;

import futures.Resolver;
import futures.Completer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import quirks.Quirks;

import camera.CaptureSession;
import camera.CaptureSessionRepository;
import camera.CaptureSession.State;
import camera.OpenerImpl;
import camera.SynchronizedCaptureSessionBaseImpl;

import quirks.CameraQuirk;
import quirks.DeviceQuirk;
import quirks.DeviceQuirks;
import quirks.ValueQuirk;

import core.CameraResult;
import core.Preconditions;

import futures.FutureChain;
import futures.ListFuture;
import com.google.common.util.concurrent.FutureCallback;

import androidx.core.util.ObjectsCompat;

import coordinator.BehaviorLayoutParams;

import errors.ErrorThrower;

public class TaggedDelegate
        implements
        SuperCaller,
        Callback,
        MenuBuilder.Callback,
        MenuItemHoverListener,
        FutureCallback,
        ReadableConfig,
        Resolver,
        OnApplyWindowInsetsListener,
        Compat,
        GestureDetectorCompatImpl
{
    /**
     * A single static slot shared by all code that reads it, declared volatile so a write on one
     * thread is seen by reads on others.
     */
    public static volatile TaggedDelegate instance;
    /**
     * Selects which role this instance plays, and with it how the switch-based methods read the
     * payload.
     */
    public int type;
    /**
     * Holds the role's working object, which each method casts to the type it needs.
     */
    public Object payload;

    public TaggedDelegate(int type, Object payload)
    {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Types 1, 13, 25 and 21 get a deque, the DeviceQuirk from DeviceQuirks, a map keyed by native
     * typeface handle, and a nested attribute map. Any other type gets a pool of five threads.
     */
    public TaggedDelegate(int type)
    {
        this.type = type;
        switch (type)
        {
            case 1:
            {
                payload = new ArrayDeque<Object>();
                break;
            }
            case 13:
            {
                payload = (DeviceQuirk) DeviceQuirks.get(DeviceQuirk.class);
                break;
            }
            case 25:
            {
                payload = new ConcurrentHashMap<Long, FontFamilyFilesResourceEntry>();
                break;
            }
            case 21:
            {
                payload = new HashMap<Object, HashMap<String, float[]>>();
                break;
            }
            default:
            {
                if (payload != null) {
                    synchronized (this) {
                        if (payload != null) {
                            ((ExecutorService) payload).shutdownNow();
                        }
                        payload = null;
                    }
                }

                payload = Executors.newFixedThreadPool(5);
                break;
            }
        }
    }

    /**
     * Type 29 nests a type 28 delegate that owns the GestureDetector, and any other type holds the
     * GestureDetector directly. The nested form gives onTouchEvent2 one level of forwarding before
     * it reaches the detector.
     */
    public TaggedDelegate(Context context, ItemTouchHelperGestureListener listener, int type)
    {
        this.type = type;
        switch (type)
        {
            case 29:
            {
                payload = new TaggedDelegate(context, listener, 28);
                break;
            }
            default:
            {
                payload = new GestureDetector(context, listener, (Handler) null);
                break;
            }
        }
    }

    /**
     * Defaults to type 29, the nested form.
     */
    public TaggedDelegate(Context context, ItemTouchHelperGestureListener listener)
    {
        this(context, listener, 29);
    }

    /**
     * Type 14 stores the CameraQuirk. Every other type stores the ValueQuirk's value, or null when
     * quirks has no ValueQuirk. The default branch ends the switch, so it needs no break.
     */
    public TaggedDelegate(Quirks quirks, int type)
    {
        this.type = type;
        switch (type)
        {
            case 14:
            {
                payload = (CameraQuirk) quirks.get(CameraQuirk.class);
                break;
            }
            default:
            {
                ValueQuirk audioConfig = (ValueQuirk) quirks.get(ValueQuirk.class);
                if (audioConfig == null)
                {
                    payload = null;
                }
                else
                {
                    payload = audioConfig.value;
                }
            }
        }
    }

    /**
     * The tag is fixed at 24 whatever the caller wants, and the payload is the given object as is.
     */
    public TaggedDelegate(Preconditions config)
    {
        this.type = 24;
        payload = config;
    }

    /**
     * Tag 27 is what toString checks. requireNonNull throws here on null, so the ContentInfo
     * accessors below never cast a null payload.
     */
    public TaggedDelegate(ContentInfo contentInfo)
    {
        this.type = 27;
        this.payload = Objects.requireNonNull(contentInfo);
    }

    // CoordinatorLayout
    //

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets)
    {
        // The payload must be the CoordinatorLayout itself. The body runs only when the insets
        // differ from the last ones seen, so repeated identical insets cause no new layout pass.
        CoordinatorLayout layout = (CoordinatorLayout) payload;
        if (!ObjectsCompat.equals(layout.lastInsets, insets))
        {
            layout.lastInsets = insets;
            // A top inset above zero turns on the status-bar background, so a top inset of 24
            // draws it and 0 does not.
            layout.drawStatusBarBackground = (insets.getSystemWindowInsetTop() > 0);
            // Drawing is skipped only when there is neither a status-bar background nor a
            // background drawable, since otherwise onDraw has nothing to paint.
            layout.setWillNotDraw(!layout.drawStatusBarBackground && layout.getBackground() == null);

            WindowInsetsCompat.Impl impl = insets.impl;

            if (!impl.isConsumed())
            {
                for (int index = 0, childCount = layout.getChildCount(); index < childCount; index++)
                {
                    View child = layout.getChildAt(index);
                    if (ViewCompat.getFitsSystemWindows(child))
                    {
                        BehaviorLayoutParams lp = (BehaviorLayoutParams) child.getLayoutParams();
                        // Stop at the first child with a behavior once the insets are consumed
                        if (lp.behavior != null && impl.isConsumed())
                        {
                            break;
                        }
                    }
                }
            }

            // The layout is re-requested only when the insets changed, and the same insets object
            // is returned unchanged to the caller.
            layout.requestLayout();
        }

        return insets;
    }

    // GestureDetector
    //

    public final boolean onTouchEvent2(MotionEvent motionEvent)
    {
        // Type 28 hands the event to its GestureDetector, and any other tag treats the payload as
        // a nested delegate and asks it instead. A type 29 built by the two-argument constructor
        // therefore reaches the detector in one hop.
        switch (type)
        {
            case 28:
            {
                return ((GestureDetector) payload).onTouchEvent(motionEvent);
            }
            default:
            {
                return ((TaggedDelegate) payload).onTouchEvent2(motionEvent);
            }
        }
    }

    /**
     * Does nothing for every type.
     */
    @Override
    public void setFirstBaselineToTopHeight(int id)
    {
    }

    /**
     * Does nothing for every type.
     */
    @Override
    public void setLastBaselineToBottomHeight(int id)
    {
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing)
    {
        // Closing a submenu also closes its root menu, so the whole cascade goes away rather than
        // just the child.
        if (menu instanceof SubMenuBuilder) menu.getRootMenu().close(false);

        // The payload must be an ActionMenuPresenter. The close is passed on only when a callback
        // is set.
        Callback callback = ((ActionMenuPresenter) payload).callback;
        if (callback != null) callback.onCloseMenu(menu, allMenusAreClosing);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu)
    {
        // Forwards the mode change to the ActionMenuView's builder callback, and does nothing when
        // none is set.
        MenuBuilder.Callback callback = ((ActionMenuView) payload).menuBuilderCallback;
        if (callback != null) callback.onMenuModeChange(menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem)
    {
        // With no listener, or with an empty provider list, the method returns false. When a
        // listener exists and the toolbar's provider list has an element, the first element goes
        // to ErrorThrower.onUnreachable and the method then throws a NullPointerException, so no
        // later element is visited.
        OnMenuItemClickListener itemClickListener = ((ActionMenuView) payload).onMenuItemClickListener;
        if (itemClickListener != null)
        {
            for (Object listener : (CopyOnWriteArrayList) ((MenuViewItemClickListener) itemClickListener).toolbar.menuHostHelper.menuProviders)
            {
                ErrorThrower.onUnreachable(listener);
                throw null;
            }
        }

        return false;
    }

    @Override
    public final void onItemHoverExit(MenuBuilder menu, MenuItem menuItem)
    {
        ((CascadingMenuPopup) payload).subMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder subMenu)
    {
        ActionMenuPresenter presenter = (ActionMenuPresenter) payload;
        // The presenter's own menu is declined without touching openSubMenuId.
        if (subMenu == presenter.menu) return false;

        // Records which item opened the submenu. The cast needs subMenu to be a SubMenuBuilder,
        // which holds for any menu other than the presenter's own.
        presenter.openSubMenuId = ((SubMenuBuilder) subMenu).item.id;
        Callback callback = presenter.callback;
        // Without a callback the submenu is reported as not handled.
        return callback != null ? callback.onOpenSubMenu(subMenu) : false;
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menu, MenuItemImpl item)
    {
        CascadingMenuPopup popup = (CascadingMenuPopup) payload;
        // A null token removes every pending hover task, whatever menu posted it, before a new one
        // is scheduled.
        popup.subMenuHoverHandler.removeCallbacksAndMessages(null);

        int entryCount = popup.showingMenus.size();
        int index = 0;
        // Linear search by identity for the hovered menu among the showing menus. When it is not
        // found, index becomes -1 and no task is posted.
        for (; ; index++)
        {
            if (index >= entryCount)
            {
                index = -1;
                break;
            }

            if (menu == ((CascadingMenuInfo) popup.showingMenus.get(index)).menu)
            {
                break;
            }
        }

        if (index != -1)
        {
            // The runnable gets the menu shown after this one, or null when this menu is last; for
            // example, with 3 menus showing and a hit at index 2, nextIndex is 3 and null is
            // passed.
            int nextIndex = index + 1;
            // The menu is the message token, so onItemHoverExit() can cancel exactly the tasks
            // posted for that menu. The task runs 200 ms after now on the uptime clock.
            popup.subMenuHoverHandler.postAtTime(
                    new SubMenuHoverRunnable(
                            this,
                            nextIndex < popup.showingMenus.size() ? (CascadingMenuInfo) popup.showingMenus.get(nextIndex) : null,
                            item,
                            menu,
                            0),
                    menu,
                    SystemClock.uptimeMillis() + 200);
        }
    }

    public Typeface createFromFontFamily(Context context, FontFamilyFilesResourceEntry family, Resources resources, int style)
    {
        // Kind 1 makes the match read FontFileResourceEntry weights. A family with no best file gives
        // null.
        FontFileResourceEntry best = (FontFileResourceEntry) findBestMatch(family.entries, style, new StyleExtractor(1));
        if (best == null)
        {
            return null;
        }

        // Builds through the shared TypefaceCompat implementation rather than through this object.
        // A non-null result is cached under a uid made from the resources, id, file name and
        // style.
        Typeface typeface = TypefaceCompat.typefaceCompatImpl.createFromResourceFile(context, resources, best.resourceId, best.fileName, style);
        if (typeface != null)
        {
            TypefaceCompat.typefaceCache.put(TypefaceCompat.createResourceUid(resources, best.resourceId, best.fileName, 0, style), typeface);
        }

        // Stays 0 when the typeface is null or the reflection fails, and a 0 handle keeps the
        // family out of the map.
        long nativeHandle = 0L;

        if (typeface != null)
        {
            // Read the native handle so the family can be found again from the typeface
            try
            {
                // Reads the private native_instance field of Typeface, whose value is taken as a
                // Number and widened to long.
                Field nativeInstanceField = Typeface.class.getDeclaredField("native_instance");
                nativeInstanceField.setAccessible(true);
                nativeHandle = ((Number) nativeInstanceField.get(typeface)).longValue();
            }
            catch (NoSuchFieldException e)
            {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
            catch (IllegalAccessException e)
            {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }

        if (nativeHandle != 0L)
        {
            ((ConcurrentHashMap) payload).put(Long.valueOf(nativeHandle), family);
        }

        return typeface;
    }

    public FontInfo findBestFont(int style, FontInfo[] fonts)
    {
        // Kind 0 makes the match read FontInfo weights and italic flags. An empty array gives
        // null.
        return (FontInfo) findBestMatch(fonts, style, new StyleExtractor(0));
    }

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style)
    {
        // An empty array gives null before any matching or stream opening.
        if (fonts.length < 1)
        {
            return null;
        }

        final FontInfo selectedFont = findBestFont(style, fonts);
        InputStream stream = null;

        try
        {
            // Opens the chosen font's content URI. Any IOException on the way gives null, and the
            // stream is closed in finally whether creation succeeded or not.
            stream = context.getContentResolver().openInputStream(selectedFont.uri);
            return createFromInputStream(context, stream);
        }
        catch (IOException e)
        {
            return null;
        }
        finally
        {
            TypefaceCompatUtil.closeQuietly(stream);
        }
    }

    public Typeface createFromResourceFile(Context context, Resources res, int id, String path, int style)
    {
        // The font has to sit in a real file for Typeface.createFromFile, so the resource is
        // copied to a temporary file first. With no temp file the result is null.
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null)
        {
            return null;
        }

        Typeface typeface;
        try
        {
            // A failed copy gives null. The finally block still deletes the temp file on that
            // path, as on every other path after it was obtained.
            if (!TypefaceCompatUtil.copyToFile(tmpFile, res, id))
            {
                return null;
            }

            typeface = Typeface.createFromFile(tmpFile.getPath());
        }
        catch (RuntimeException e)
        {
            // A RuntimeException from loading the file is turned into a null result.
            return null;
        }
        finally
        {
            tmpFile.delete();
        }

        return typeface;
    }

    public Typeface createFromInputStream(Context context, InputStream stream)
    {
        // Same flow as createFromResourceFile, except that the bytes come from the caller's
        // stream, which this method does not close.
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null)
        {
            return null;
        }

        Typeface typeface;
        try
        {
            // A failed copy gives null, and the temp file is still deleted in finally.
            if (!TypefaceCompatUtil.copyToFile(tmpFile, stream))
            {
                return null;
            }

            typeface = Typeface.createFromFile(tmpFile.getPath());
        }
        catch (RuntimeException e)
        {
            return null;
        }
        finally
        {
            tmpFile.delete();
        }

        return typeface;
    }

    public final float getFloatValue(Object path, String key)
    {
        // The payload is the type 21 map from path to attribute name to values. NaN means no
        // value: the path or key is missing, the array is null, or it is empty.
        if (!((HashMap)payload).containsKey(path))
        {
            return Float.NaN;
        }

        HashMap<String, float[]> attributes = (HashMap < String, float[] >) ((HashMap) payload).get(path);
        if (attributes != null && attributes.containsKey(key)) {
            float[] values = attributes.get(key);
            if (values == null) {
                return Float.NaN;
            }
            if (values.length > 0) {
                // Only the first element is read, so {"alpha": [0.5, 1.0]} gives 0.5.
                return values[0];
            }
        }
        return Float.NaN;
    }

    // Picks the font whose weight and italic flag are closest to the requested style
    public static Object findBestMatch(Object[] fonts, int targetStyle, StyleExtractor config)
    {
        // Style bit 1 asks for weight 700 instead of 400, and bit 2 asks for italic. A kind other
        // than 0 reads the elements as FontFileResourceEntry, and 0 reads them as FontInfo.
        int targetWeight = (targetStyle & Typeface.BOLD) == 0 ? 400 : 700;
        boolean targetItalic = (targetStyle & Typeface.ITALIC) != 0;
        Object bestFont = null;
        int bestScore = Integer.MAX_VALUE;
        int length = fonts.length;

        for (int i = 0; i < length; i++)
        {
            Object font = fonts[i];
            // Each unit of weight distance costs 2 and an italic mismatch costs 1, so italic only
            // settles ties in weight. For style 3, bold and italic, a 400 italic scores 600 and a
            // 700 upright scores 1, so the upright bold wins.
            int score = Math.abs(config.kind != 0 ? ((FontFileResourceEntry) font).weight - targetWeight : ((FontInfo) font).weight - targetWeight) * 2
                    + (config.kind != 0 ? (((FontFileResourceEntry) font).italic == targetItalic ? 0 : 1) : (((FontInfo) font).italic == targetItalic ? 0 : 1));
            // The strict comparison keeps the earliest font among equal scores. An empty array
            // leaves bestFont null.
            if (bestFont == null || bestScore > score)
            {
                bestFont = font;
                bestScore = score;
            }
        }

        return bestFont;
    }

    @Override
    public final ContentInfo getWrapped()
    {
        // These accessors serve type 27, whose payload the constructor made non-null.
        return (ContentInfo) payload;
    }

    @Override
    public final int getFlags()
    {
        return ((ContentInfo) payload).getFlags();
    }

    @Override
    public final Config getConfig()
    {
        // Returns the payload itself, so this suits only instances whose payload is a Config.
        return (Config)payload;
    }

    @Override
    public final ClipData getClip()
    {
        return ((ContentInfo) payload).getClip();
    }

    @Override
    public final int getSource()
    {
        return ((ContentInfo) payload).getSource();
    }

    @Override
    public final String toString()
    {
        switch (this.type)
        {
            case 27:
                // Wraps the ContentInfo's own text. All other tags use Object's default form.
                return "ContentInfoCompat{" + (ContentInfo) payload + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final void onSuccess(Object result)
    {
        // Types 8, 9 and 10 ignore success. Other tags only cast the result, so a non-null result
        // that is not a CameraResult throws ClassCastException.
        switch (type)
        {
            case 8: break;
            case 9: break;
            case 10: break;
            default:
            {
                CameraResult session = (CameraResult) result;
                break;
            }
        }
    }

    @Override
    public final void onFailure(Throwable t)
    {
        switch (type)
        {

            case 8:
            {
                // Type 8 holds a CaptureSession. The opener is stopped under the session lock
                // before the state is read, so no other holder of that lock sees the state change
                // in between.
                synchronized (((CaptureSession)payload).sessionLock)
                {
                    ((OpenerImpl) ((CaptureSession)payload).synchronizedCaptureSessionOpener.impl).stop();

                    // Only states with ordinals 3, 5 and 6 react to the failure. In them a
                    // cancellation is ignored, and any other error is logged with the state name
                    // and closes the session.
                    switch (State.ordinalOf(((CaptureSession)payload).state))
                    {
                        case 3:
                        case 5:
                        case 6:
                        {
                            if (!(t instanceof CancellationException))
                            {
                                androidx.camera.core.Logger.w("CaptureSession", "Opening session with fail ".concat(State.nameOf(((CaptureSession)payload).state)), t);
                                ((CaptureSession)payload).finishClose();
                            }
                            break;
                        }
                    }
                }

                return;
            }
            case 9:
            {
                // Type 9 logs the failure, then passes the payload to ErrorThrower.onUnreachable
                // and ends by throwing a NullPointerException.
                androidx.camera.core.Logger.e("ProcessingCaptureSession", "open session failed ", t);
                ErrorThrower.onUnreachable(payload);
                throw null;
            }
            case 10:
            {
                SynchronizedCaptureSessionBaseImpl wrapper = (SynchronizedCaptureSessionBaseImpl) payload;
                // Type 10 finishes closing the failed wrapper first, then force-closes stale
                // sessions in the repository against it.
                wrapper.finishClose();

                CaptureSessionRepository repository = ((SynchronizedCaptureSessionBaseImpl) payload).captureSessionRepository;
                repository.forceFinishCloseStaleSessions(wrapper);

                // The wrapper leaves the creating set only under the repository lock that guards
                // that set.
                synchronized (repository.lock)
                {
                    repository.creatingCaptureSessions.remove(wrapper);
                }

                return;
            }
            default:
            {
                // Any other tag rethrows the failure wrapped in an unchecked exception.
                throw new RuntimeException(t);
            }
        }
    }

    @Override
    public final String attachCompleter(Completer completer)
    {
        switch (type)
        {
            case 18:
            {
                // A completer can be attached once. A second call fails this check before the
                // field is overwritten.
                Preconditions.checkState("The result can only set once!", ((FutureChain) payload).completer == null);
                ((FutureChain) payload).completer = completer;
                return "FutureChain[" + ((FutureChain) payload) + "]";
            }
            default:
            {
                // Type 18 holds a FutureChain, and every other type holds a ListFuture.
                Preconditions.checkState("The result can only set once!", ((ListFuture) payload).resultNotifier == null);
                ((ListFuture) payload).resultNotifier = completer;
                // The returned text serves as a debug tag, built here from this delegate, while
                // the type 18 branch builds it from the FutureChain.
                return "ListFuture[" + this + "]";
            }
        }
    }
}
