/*
 * Maps drawable resource ids to tint colour lists, builds tinted and rating-bar drawables, and
 * carries some file and event helpers. The constructor that takes a variant fills all six fields
 * with int arrays of drawable ids. getTintListForDrawable searches three of those arrays with
 * containsId once its direct id checks fail. build also reads the same fields as event parts, and
 * getCacheFile reads one of them as a base directory, so what the fields hold decides which
 * methods can work. createTintList supplies the button colour lists, and ensureDirectory,
 * deleteRecursive and clearCacheDir work on directories on their own.
 */
package app.crash;

import config.ConfigHolder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;

import compat.ContextCompatUtil;

import graphics.ThreadLocalHolder;

import report.Rollouts;
import report.Event;
import report.DeviceInfo;
import report.EventLog;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import widget.ThemeUtils;
import widget.ResourceHelper;
import widget.TintModeHolder;
import widget.TintManager;

import nl.sentongo.angola.R;

public final class DrawableTintHelper {
  /**
   * Holds an int array of drawable ids when built with a variant other than 2. build casts it to
   * the app part and getCacheFile casts it to the parent directory, so it must hold the type each
   * caller expects.
   */
  public Object selectionIconIds;
  /**
   * getTintListForDrawable never searches this field. build requires it to be non-null and casts
   * it to the device part.
   */
  public Object popupIconIds;
  /**
   * getTintListForDrawable searches these ids and tints them with colorControlNormal. build
   * requires this field and casts it to the type string.
   */
  public  Serializable menuIconIds;
  /**
   * getTintListForDrawable never reads this field. build requires it to be non-null and casts it
   * to the Long timestamp.
   */
  public Serializable searchIconIds;
  /**
   * getTintListForDrawable searches these ids and tints them with abc_tint_default. build treats
   * this field as an optional event log.
   */
  public Object tabIconIds;
  /**
   * getTintListForDrawable searches these ids and tints them with abc_tint_btn_checkable. build
   * treats this field as optional rollouts.
   */
  public Object checkableIconIds;

  /**
   * Leaves every field null. getTintListForDrawable then works only for ids matched by its direct
   * checks, because any other id reaches containsId with a null array.
   */
  public DrawableTintHelper() {}
  public DrawableTintHelper(int variant) {
    // Variant 2 leaves every field null, the same as the no-argument constructor. Any other value
    // fills all six fields with fixed drawable id arrays.
    if (variant != 2) {
      searchIconIds =
              new int[] {
                      R.drawable.abc_textfield_search_default_mtrl_alpha,
                      R.drawable.abc_textfield_default_mtrl_alpha,
                      R.drawable.abc_ab_share_pack_mtrl_alpha
              };
      menuIconIds =
              new int[] {
                      R.drawable.abc_ic_commit_search_api_mtrl_alpha,
                      R.drawable.abc_seekbar_tick_mark_material,
                      R.drawable.abc_ic_menu_share_mtrl_alpha,
                      R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
                      R.drawable.abc_ic_menu_cut_mtrl_alpha,
                      R.drawable.abc_ic_menu_selectall_mtrl_alpha,
                      R.drawable.abc_ic_menu_paste_mtrl_am_alpha
              };
      selectionIconIds =
              new int[] {
                      R.drawable.abc_textfield_activated_mtrl_alpha,
                      R.drawable.abc_textfield_search_activated_mtrl_alpha,
                      R.drawable.abc_cab_background_top_mtrl_alpha,
                      R.drawable.abc_text_cursor_material,
                      R.drawable.abc_text_select_handle_left_mtrl,
                      R.drawable.abc_text_select_handle_middle_mtrl,
                      R.drawable.abc_text_select_handle_right_mtrl
              };
      popupIconIds =
              new int[] {
                      R.drawable.abc_popup_background_mtrl_mult,
                      R.drawable.abc_cab_background_internal_bg,
                      R.drawable.abc_menu_hardkey_panel_mtrl_mult
              };
      tabIconIds =
              new int[] {
                      R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material
              };
      checkableIconIds =
              new int[] {
                      R.drawable.abc_btn_check_material,
                      R.drawable.abc_btn_radio_material,
                      R.drawable.abc_btn_check_material_anim,
                      R.drawable.abc_btn_radio_material_anim
              };
    }
  }

  /**
   * Scans the array in order and returns true at the first match. An empty array gives false, and
   * a null array throws NullPointerException.
   */
  public static boolean containsId(int[] arr, int id) {
    for (int val : arr) {
      if (val == id) {
        return true;
      }
    }
    return false;
  }

  /**
   * Does nothing when dir does not exist. Otherwise deleteRecursive removes the contents first and
   * then dir itself.
   */
  public static void clearCacheDir(File dir) {
    if (dir.exists() && deleteRecursive(dir)) {
      dir.getPath();
      Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }
  }

  /**
   * ColorStateList picks the first state set that matches. So disabled is tested before pressed
   * and focused, and the empty set at the end acts as the fallback to baseColor.
   */
  public static ColorStateList createTintList(Context context, int baseColor) {
    int[][] states = new int[4][];
    int colorsIndex = 0;
    int colorControlHighlight = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight);
    int disabledColor = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal);
    states[colorsIndex++] = ThemeUtils.DISABLED_STATE_SET;
    states[colorsIndex++] = ThemeUtils.PRESSED_STATE_SET;
    states[colorsIndex++] = ThemeUtils.FOCUSED_STATE_SET;
    states[colorsIndex++] = ThemeUtils.EMPTY_STATE_SET;
    // colorsIndex is 4 at this point, so the colours array is exactly as long as the states array.
    int[] colors = new int[colorsIndex];
    int i = 0;
    colors[i++] = disabledColor;
    // Pressed and focused share one colour: the theme highlight combined with baseColor by
    // compositeColors.
    colors[i++] = ThreadLocalHolder.compositeColors(colorControlHighlight, baseColor);
    colors[i++] = ThreadLocalHolder.compositeColors(colorControlHighlight, baseColor);
    colors[i++] = baseColor;
    return new ColorStateList(states, colors);
  }

  /**
   * Returns three layers, each a bitmap of rvSize by rvSize pixels, taken from the full and half
   * star drawables of the TintManager.
   */
  public static LayerDrawable createRatingDrawable(
          TintManager tm, Context context, int rvDimenId) {
    BitmapDrawable bmpDrawable, bmpDrawableCopy;
    int rvSize = context.getResources().getDimensionPixelSize(rvDimenId);
    Drawable starDrawable = tm.getDrawable(context, R.drawable.abc_star_black_48dp);
    Drawable starHalfDrawable = tm.getDrawable(context, R.drawable.abc_star_half_black_48dp);

    // A star that is already a bitmap of exactly rvSize is reused as it is. For example, a 48x48
    // bitmap with rvSize 48 is reused, but rvSize 32 sends it to the else branch to be redrawn at
    // 32x32. The copy wraps the same Bitmap so that it can take its own tile mode.
    if (starDrawable instanceof BitmapDrawable
            && starDrawable.getIntrinsicWidth() == rvSize
            && starDrawable.getIntrinsicHeight() == rvSize) {
      bmpDrawable = (BitmapDrawable) starDrawable;
      bmpDrawableCopy = new BitmapDrawable(bmpDrawable.getBitmap());
    } else {
      // setBounds must come before draw so that the star fills the whole new canvas. Both wrappers
      // share this one bitmap.
      Bitmap bitmap = Bitmap.createBitmap(rvSize, rvSize, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      starDrawable.setBounds(0, 0, rvSize, rvSize);
      starDrawable.draw(canvas);
      bmpDrawable = new BitmapDrawable(bitmap);
      bmpDrawableCopy = new BitmapDrawable(bitmap);
    }
    // Only the copy, which becomes the progress layer, repeats along x. The background layer keeps
    // its default tile mode.
    bmpDrawableCopy.setTileModeX(Shader.TileMode.REPEAT);

    BitmapDrawable starHalfBmpDrawable;
    if (starHalfDrawable instanceof BitmapDrawable
            && starHalfDrawable.getIntrinsicWidth() == rvSize
            && starHalfDrawable.getIntrinsicHeight() == rvSize) {
      starHalfBmpDrawable = (BitmapDrawable) starHalfDrawable;
    } else {
      Bitmap bitmap = Bitmap.createBitmap(rvSize, rvSize, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      starHalfDrawable.setBounds(0, 0, rvSize, rvSize);
      starHalfDrawable.draw(canvas);
      starHalfBmpDrawable = new BitmapDrawable(bitmap);
    }
    LayerDrawable rvDrawable = new LayerDrawable(
            new Drawable[]{
                    bmpDrawable,
                    starHalfBmpDrawable,
                    bmpDrawableCopy
            });
    // These ids let the progress bar find its layers: the single star as background, the half star
    // as secondary progress, and the repeating copy as progress.
    rvDrawable.setId(0, android.R.id.background);
    rvDrawable.setId(1, android.R.id.secondaryProgress);
    rvDrawable.setId(2, android.R.id.progress);
    return rvDrawable;
  }

  /**
   * Synchronized on the class, so the exists check, the delete and mkdirs run as one step across
   * threads.
   */
  public static synchronized void ensureDirectory(File dir) {
    if (dir.exists()) {
      // An existing directory is left as it is. An ordinary file at that path is deleted so that
      // mkdirs can create the directory in its place.
      if (dir.isDirectory()) {
        return;
      }
      dir.toString();
      Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
      dir.delete();
    }
    // A failed mkdirs is not reported, and the method returns normally.
    if (!dir.mkdirs()) {
      dir.toString();
    }
  }

  /**
   * Works depth first, because File.delete fails on a non-empty directory. listFiles returns null
   * for an ordinary file, which skips the loop. The results for the children are ignored; only the
   * last delete sets the return value, so any child left behind makes it false.
   */
  public static boolean deleteRecursive(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        deleteRecursive(child);
      }
    }
    return file.delete();
  }

  /**
   * A null array becomes an empty immutable list instead of an exception. A non-null array is
   * wrapped as a fixed-size list backed by that array.
   */
  public static  List asListOrEmpty(Object[] stackTrace) {
    return stackTrace == null ? Collections.emptyList() : Arrays.asList(stackTrace);
  }

  /**
   * Calls mutate before the colour filter is set, so the tint does not spread to other drawables
   * that share the same constant state. A null tintMode falls back to TintModeHolder.DEFAULT_MODE.
   */
  public static void tintDrawable(Drawable drawable, int color, PorterDuff.Mode tintMode) {
    int[] stateSet = ResourceHelper.STATE_SET;
    Drawable mutated = drawable.mutate();
    if (tintMode == null) {
      tintMode = TintModeHolder.DEFAULT_MODE;
    }
    PorterDuff.Mode defaultMode = TintModeHolder.DEFAULT_MODE;
    PorterDuffColorFilter filter;
    // The filter lookup runs while holding the TintModeHolder class lock.
    synchronized (TintModeHolder.class) {
      filter = TintManager.getColorFilter(color, tintMode);
    }
    mutated.setColorFilter(filter);
  }

  /**
   * The first four fields are required. Each missing one adds its name to the
   * IllegalStateException message; with searchIconIds and popupIconIds null, the message ends in "
   * timestamp device". tabIconIds and checkableIconIds may stay null. Each field is cast to the
   * type Event takes, so a field holding any other type throws ClassCastException.
   */
  public final Event build() {
    String missingProperties = "";
    if (searchIconIds == null) {
      missingProperties += " timestamp";
    }
    if (menuIconIds == null) {
      missingProperties += " type";
    }
    if (selectionIconIds == null) {
      missingProperties = ConfigHolder.concat(missingProperties, " app");
    }
    if (popupIconIds == null) {
      missingProperties = ConfigHolder.concat(missingProperties, " device");
    }
    if (!missingProperties.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missingProperties);
    }
    return new Event(
            (Long) searchIconIds,
            (String) menuIconIds,
            (report.AppInfo) selectionIconIds,
            (DeviceInfo) popupIconIds,
            (EventLog) tabIconIds,
            (Rollouts) checkableIconIds);
  }

  /**
   * selectionIconIds must hold the base directory as a File. The session subdirectory is created
   * if missing, without checking the result of mkdirs, and the returned file itself is not
   * created.
   */
  public final File getCacheFile(String sessionId, String fileName) {
    File sessionCacheDir = new File((File) selectionIconIds, sessionId);
    sessionCacheDir.mkdirs();
    return new File(sessionCacheDir, fileName);
  }


  /**
   * Returns null when no rule applies. Direct id checks come first. Then menuIconIds, tabIconIds
   * and checkableIconIds are searched in that order, so an id found in more than one array gets
   * the tint of the first.
   */
  public final ColorStateList getTintListForDrawable(Context context, int drawableId) {
    if (drawableId == R.drawable.abc_edit_text_material) {
      return ContextCompatUtil.getColorStateList(context, R.color.abc_tint_edittext);
    } else if (drawableId == R.drawable.abc_switch_track_mtrl_alpha) {
      return ContextCompatUtil.getColorStateList(context, R.color.abc_tint_switch_track);
    } else if (drawableId == R.drawable.abc_switch_thumb_material) {
      // Three states in match order: disabled, checked, then default. A stateful thumb colour from
      // the theme supplies its own disabled and default entries. Otherwise the disabled colour
      // comes from getDisabledThemeAttrColor.
      int[][] states = new int[3][];
      int[] colors = new int[3];
      ColorStateList thumbColor = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
      if (thumbColor != null && thumbColor.isStateful()) {
        states[0] = ThemeUtils.DISABLED_STATE_SET;
        colors[0] = thumbColor.getColorForState(states[0], 0);
        states[1] = ThemeUtils.CHECKED_STATE_SET;
        colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
        states[2] = ThemeUtils.EMPTY_STATE_SET;
        colors[2] = thumbColor.getDefaultColor();
      } else {
        states[0] = ThemeUtils.DISABLED_STATE_SET;
        colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
        states[1] = ThemeUtils.CHECKED_STATE_SET;
        colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
        states[2] = ThemeUtils.EMPTY_STATE_SET;
        colors[2] = ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
      }
      return new ColorStateList(states, colors);
    } else if (drawableId == R.drawable.abc_btn_default_mtrl_shape) {
      return createTintList(
              context,
              ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal));
    } else if (drawableId == R.drawable.abc_btn_borderless_material) {
      // With a transparent base, the default state shows nothing, and pressed or focused show only
      // the combined highlight.
      return createTintList(context, /* baseColor= */ Color.TRANSPARENT);
    } else if (drawableId == R.drawable.abc_btn_colored_material) {
      return createTintList(
              context, ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent));
    } else if (drawableId == R.drawable.abc_spinner_mtrl_am_alpha
            || drawableId == R.drawable.abc_spinner_textfield_background_material) {
      return ContextCompatUtil.getColorStateList(context, R.color.abc_tint_spinner);
    } else if (containsId(
            (int[]) menuIconIds,
            drawableId)) {
      return ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
    } else if (containsId(
            ((int[]) tabIconIds),
            drawableId)) {
      return ContextCompatUtil.getColorStateList(context, R.color.abc_tint_default);
    } else if (containsId((int[]) checkableIconIds, drawableId)) {
      return ContextCompatUtil.getColorStateList(
              context, R.color.abc_tint_btn_checkable);
    } else if (drawableId == R.drawable.abc_seekbar_thumb_material) {
      return ContextCompatUtil.getColorStateList(context, R.color.abc_tint_seek_thumb);
    }
    // Any id not matched above gets no tint list.
    return null;
  }
}
