/*
 * Builds the choice lists for the video quality, audio and subtitle renderers from the selector's
 * current mapped track info, and applies a user's choice back to the selector as a per-renderer
 * override. Each list entry carries a renderer, group and track index plus a key and a display
 * label. The labels come from convertTrackToDisplayName, which matches substrings against a fixed
 * word table. Entries with indices of -1 stand for "auto" or "off"; passing them to changeTrack
 * clears the renderer's override instead of setting one. getTrackByRendererIndex and changeTrack
 * both overwrite the shared trackInfo and trackGroups fields.
 */
package com.peltebex.truetv.Player.TrueVideoPlayer;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.util.MimeTypes;
import com.peltebex.truetv.Model.TrackEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lists the player's bitrate, audio and subtitle tracks and applies track selections.
 */
public class TrackSelectionHelper {
  /**
   * Renderer indices into the mapped track info: this class treats index 0 as video quality, 1 as
   * audio and 2 as text.
   */
  public static final int RENDERER_BITRATE = 0;
  public static final int RENDERER_AUDIO = 1;
  public static final int RENDERER_SUBTITLE = 2;

  private static final ExoTrackSelection.Factory FIXED_FACTORY = (definitions, bandwidthMeter, mediaPeriodId, timeline) -> com.google.android.exoplayer2.trackselection.TrackSelectionUtil.createTrackSelectionsForDefinitions(definitions, definition -> new FixedTrackSelection(definition.group, definition.tracks[0], definition.type));
  private static final ExoTrackSelection.Factory RANDOM_FACTORY = new RandomTrackSelection.Factory();

  private final DefaultTrackSelector selector;
  private final ExoTrackSelection.Factory adaptiveVideoTrackSelectionFactory;

  /**
   * Refreshed from the selector on each list build or track change, so it only reflects the most
   * recent call.
   */
  private MappingTrackSelector.MappedTrackInfo trackInfo;
  private int rendererIndex;
  private TrackGroupArray trackGroups;
  private boolean[] trackGroupsAdaptive;

  /**
   * Never assigned in this class, so it stays false and changeTrack always re-enables the
   * renderer.
   */
  private boolean isDisabled;
  private DefaultTrackSelector.SelectionOverride override;

  public TrackSelectionHelper(DefaultTrackSelector selector,
                              ExoTrackSelection.Factory adaptiveVideoTrackSelectionFactory) {
    this.selector = selector;
    this.adaptiveVideoTrackSelectionFactory = adaptiveVideoTrackSelectionFactory;
  }

  /**
   * Passing trackIndex -1, as the "auto" and "off" entries do, leaves no override, so the selector
   * falls back to its own default choice for that renderer.
   */
  public void changeTrack(int rendererIndex, int groupIndex, int trackIndex) {
    override = null;

    // Clears any earlier override for this renderer first, so a stale choice cannot outlive this
    // call.
    selector.setParameters(selector.buildUponParameters().clearSelectionOverrides(rendererIndex));
    if (trackIndex != -1) {
      override = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
    }

    // Assumes the selector already has mapped track info; trackGroups must come from it because
    // the override is keyed by that group array.
    trackInfo = selector.getCurrentMappedTrackInfo();
    trackGroups = trackInfo.getTrackGroups(rendererIndex);

    // Applied before the override is set, so the renderer is enabled before its track is fixed.
    selector.setParameters(selector.buildUponParameters().setRendererDisabled(rendererIndex, isDisabled));
    trackInfo = selector.getCurrentMappedTrackInfo();
    trackGroups = trackInfo.getTrackGroups(rendererIndex);
    // For group 0, track 2 the override pins that one track; otherwise the renderer's overrides
    // are cleared a second time.
    if (override != null) {
      selector.setParameters(selector.buildUponParameters().setSelectionOverride(rendererIndex, trackGroups, override));
    } else {
      selector.setParameters(selector.buildUponParameters().clearSelectionOverrides(rendererIndex));
    }

  }

  public List<TrackEntity> getAudioTrack() {
    return getTrackByRendererIndex(RENDERER_AUDIO);
  }

  public List<TrackEntity> getTextTrack() {
    return getTrackByRendererIndex(RENDERER_SUBTITLE);
  }

  public List<TrackEntity> getBitrateTrack() {
    return getTrackByRendererIndex(RENDERER_BITRATE);
  }

  /**
   * Returns the leading entry, if any, even when no track info exists yet, for example before the
   * media is prepared.
   */
  public List<TrackEntity> getTrackByRendererIndex(int rendererIndex) {
    List<TrackEntity> tracks = new ArrayList<>();
    // Leading entry with group and track -1: subtitles get "off" and quality gets "auto"; audio
    // builds this entry but never adds it.
    TrackEntity trackEntity = new TrackEntity();
    trackEntity.setRendererIndex(rendererIndex);
    trackEntity.setTrackIndex(-1);
    trackEntity.setGroupIndex(-1);
    if (rendererIndex == RENDERER_SUBTITLE) {
      String[] trackKeyName = convertTrackToDisplayName("off");
      trackEntity.setTrackKey(trackKeyName[0]);
      trackEntity.setTrackName(trackKeyName[1]);
      tracks.add(trackEntity);
    } else if (rendererIndex == RENDERER_BITRATE) {
      String[] trackKeyName = convertTrackToDisplayName("auto");
      trackEntity.setTrackKey(trackKeyName[0]);
      trackEntity.setTrackName(trackKeyName[1]);

      // Smart Champ devices get no "auto" quality entry.
      if (!isTrueChamp()) {
        tracks.add(trackEntity);
      }
    }

    // Reassigned here, so a later changeTrack call may rely on this build's data.
    trackInfo = selector.getCurrentMappedTrackInfo();
    if (trackInfo == null) {
      return tracks;
    }

    trackGroups = trackInfo.getTrackGroups(rendererIndex);
    for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
      TrackGroup group = trackGroups.get(groupIndex);
      for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
        trackEntity = new TrackEntity();
        Format format = group.getFormat(trackIndex);
        String trackID = "";
        // Quality entries use only the height as key and label, for example 720 gives "720p"; that
        // string is never empty, so each video track is listed.
        if (rendererIndex == RENDERER_BITRATE) {
          int bitrate = format.bitrate;
          // An unknown bitrate (-1) is stored as 0.
          trackEntity.setBitrate(bitrate == -1 ? 0 : bitrate);
          trackID = buildBitrateString(format.height);
          trackEntity.setTrackKey(trackID);
          trackEntity.setTrackName(trackID);
        } else if (rendererIndex == RENDERER_AUDIO) {
          // For language "jpn" the id is "id:jpn", which matches "jp" and yields key "jp"; an
          // unmatched id such as "id:fre" is kept as both key and label.
          trackID = buildTrackIdString(format);

          String[] trackKeyName = convertTrackToDisplayName(trackID);
          trackEntity.setTrackKey(trackKeyName[0]);
          trackEntity.setTrackName(trackKeyName[1]);
        } else if (rendererIndex == RENDERER_SUBTITLE) {
          trackID = buildTrackIdString(format);
          // Every subtitle track gets the same "on" key and label, so a key lookup for "on" finds
          // the first subtitle track; the id is built only to skip tracks that have neither
          // language nor id.
          String[] trackKeyName = convertTrackToDisplayName("on");
          trackEntity.setTrackKey(trackKeyName[0]);
          trackEntity.setTrackName(trackKeyName[1]);
        }

        // A track is listed only if it produced a non-empty id, and only then does it get its real
        // indices.
        if (!TextUtils.isEmpty(trackID)) {
          trackEntity.setRendererIndex(rendererIndex);
          trackEntity.setTrackIndex(trackIndex);
          trackEntity.setGroupIndex(groupIndex);
          tracks.add(trackEntity);
        }
      }

    }

    return tracks;
  }

  // Private methods.

  private void setOverride(int group, int[] tracks, boolean enableRandomAdaptation) {
    ExoTrackSelection.Factory factory;
    if (tracks.length == 1) {
      factory = FIXED_FACTORY;
    } else if (enableRandomAdaptation) {
      factory = RANDOM_FACTORY;
    } else {
      factory = adaptiveVideoTrackSelectionFactory;
    }
    override = new DefaultTrackSelector.SelectionOverride(group, tracks);
  }

  private static int[] getTracksAdding(
      DefaultTrackSelector.SelectionOverride override, int addedTrack) {
    int[] overrideTracks = override.tracks;
    int[] tracks = Arrays.copyOf(overrideTracks, overrideTracks.length + 1);
    tracks[tracks.length - 1] = addedTrack;
    return tracks;
  }

  private static int[] getTracksRemoving(
      DefaultTrackSelector.SelectionOverride override, int removedTrack) {
    int[] tracks = new int[override.length - 1];
    int trackCount = 0;
    for (int i = 0; i < tracks.length + 1; i++) {
      int track = override.tracks[i];
      if (track != removedTrack) {
        tracks[trackCount++] = track;
      }
    }
    return tracks;
  }

  // Static methods.

  private static String buildTrackName(Format format) {
    String trackName;
    if (MimeTypes.isVideo(format.sampleMimeType)) {
      trackName = joinWithSeparator(buildResolutionString(format), buildBitrateString(format));
      trackName = joinWithSeparator(trackName, buildTrackIdString(format));
    } else if (MimeTypes.isAudio(format.sampleMimeType)) {
      trackName = joinWithSeparator(buildLanguageString(format), buildAudioPropertyString(format));
      trackName = joinWithSeparator(trackName, buildBitrateString(format));
      trackName = joinWithSeparator(trackName, buildTrackIdString(format));
    } else {
      trackName = joinWithSeparator(buildLanguageString(format), buildBitrateString(format));
      trackName = joinWithSeparator(trackName, buildTrackIdString(format));
    }
    return trackName.length() == 0 ? "unknown" : trackName;
  }

  private static String buildResolutionString(Format format) {
    return format.width == Format.NO_VALUE || format.height == Format.NO_VALUE
        ? "" : format.width + "x" + format.height;
  }

  private static String buildAudioPropertyString(Format format) {
    return format.channelCount == Format.NO_VALUE || format.sampleRate == Format.NO_VALUE
        ? "" : format.channelCount + "ch, " + format.sampleRate + "Hz";
  }

  private static String buildLanguageString(Format format) {
    return TextUtils.isEmpty(format.language) || "und".equals(format.language) ? ""
        : format.language;
  }

  private static String buildBitrateString(Format format) {
    return format.bitrate == Format.NO_VALUE ? ""
        : String.format(Locale.US, "%.2fMbit", format.bitrate / 1000000f);
  }

  private static String buildBitrateString(int height) {
    return height + "p";
  }

  private static String joinWithSeparator(String first, String second) {
    return first.length() == 0 ? second : (second.length() == 0 ? first : first + ", " + second);
  }

  /**
   * Prefers the language over the format id whenever the language is non-null, so an empty
   * language still gives "id:".
   */
  private static String buildTrackIdString(Format format) {
    if (format.language != null) {
      return "id:" + format.language;
    }


    return format.id == null ? "" : "id:" + format.id;
  }

  /**
   * Matches keys case-insensitively and returns the first match; with no match it falls back to
   * the list's first entry, such as "auto" or "off", and returns null for a null key or list, or
   * for an empty list.
   */
  public static TrackEntity getCurrentTrack(String selectedTrackKey, List<TrackEntity> playerTracks) {
    if (playerTracks == null || selectedTrackKey == null) {
      return null;
    }

    TrackEntity result = null;
    for (TrackEntity trackEntity : playerTracks) {
      if (selectedTrackKey.equalsIgnoreCase(trackEntity.getTrackKey())) {
        return trackEntity;
      }
    }

    if (playerTracks.size() > 0) {
      // No track matches the selected key: fall back to the first one.
      result = playerTracks.get(0);
    }

    return result;
  }

  /**
   * Returns a key and a display label; the checks run in this fixed order and use substring
   * matching, so the first rule whose word occurs anywhere in the lowercased name wins.
   */
  public static String[] convertTrackToDisplayName(String originalTrackName) {
    if (isAuto(originalTrackName)) {
      return new String[]{"auto", getRes().getString(R.string.txt_label_select_bitrate_auto)};
    } else if (isOn(originalTrackName)) {
      return new String[]{"on", getRes().getString(R.string.txt_label_select_subtitle_on)};
    } else if (isOff(originalTrackName)) {
      return new String[]{"off", getRes().getString(R.string.txt_label_select_subtitle_off)};
    } else if (isDisable(originalTrackName)) {
      // "disable" gets its own key but shares the "off" label.
      return new String[]{"disable", getRes().getString(R.string.txt_label_select_subtitle_off)};
    } else if (isOriginal(originalTrackName)) {
      return new String[]{"default", getRes().getString(R.string.txt_label_select_language_audio_default)};
    } else if (isEng(originalTrackName)) {
      return new String[]{"en", getRes().getString(R.string.txt_label_select_language_en)};
    } else if (isThai(originalTrackName)) {
      return new String[]{"th", getRes().getString(R.string.txt_label_select_language_th)};
    } else if (isKorean(originalTrackName)) {
      return new String[]{"kr", getRes().getString(R.string.txt_label_select_language_kr)};
    } else if (isJapan(originalTrackName)) {
      return new String[]{"jp", getRes().getString(R.string.txt_label_select_language_jp)};
    } else if (isChina(originalTrackName)) {
      return new String[]{"zh", getRes().getString(R.string.txt_label_select_language_ch)};
    }

    // Unmatched names keep the same string as key and label.
    return new String[]{originalTrackName, originalTrackName};
  }

  private static boolean isAuto(String originalTrackName) {
    String[] auto = {
        "auto"
    };
    return isContainsWord(auto, originalTrackName);
  }

  private static boolean isOn(String originalTrackName) {
    String[] on = {
        "on"
    };
    return isContainsWord(on, originalTrackName);
  }

  private static boolean isOff(String originalTrackName) {
    String[] off = {
        "off"
    };
    return isContainsWord(off, originalTrackName);
  }

  private static boolean isOriginal(String originalTrackName) {
    String[] off = {
        "default"
    };
    return isContainsWord(off, originalTrackName);
  }


  private static boolean isDisable(String originalTrackName) {
    String[] disable = {
        "disable"
    };
    return isContainsWord(disable, originalTrackName);
  }

  private static boolean isEng(String originalTrackName) {
    String[] en = {
        "en", "อิง", "อัง", "กฤษ",
    };
    return isContainsWord(en, originalTrackName);
  }

  private static boolean isThai(String originalTrackName) {
    String[] th = {
        "th",
        "ไท",
        "ทย", "tha"
    };
    return isContainsWord(th, originalTrackName);
  }

  private static boolean isKorean(String originalTrackName) {
    String[] kr = {
        "ko",
        "kr",
        "เกา",
        "หลี",
    };
    return isContainsWord(kr, originalTrackName);
  }

  private static boolean isJapan(String originalTrackName) {
    String[] jp = {
        "ja",
        "jp",
        "pan",
        "ญี่",
        "ปุ่น", "jpn"
    };
    return isContainsWord(jp, originalTrackName);
  }

  private static boolean isChina(String originalTrackName) {
    String[] ch = {
        "cn",
        "ch",
        "zh",
        "china",
        "จีน",
    };
    return isContainsWord(ch, originalTrackName);
  }

  /**
   * Matches when any word occurs as a substring of the lowercased input, so "id:eng" matches "en";
   * the input must be non-null.
   */
  private static boolean isContainsWord(String[] words, String input) {
    for (String word : words) {
      if (input.toLowerCase().contains(word)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Compares the lowercased device model against a fixed model string; a match drops the "auto"
   * quality entry.
   */
  public boolean isTrueChamp() {
    String model = String.valueOf(Build.MODEL);
    if (model.toLowerCase().contains("smart champ")) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Prefers the current main activity's resources and otherwise uses the application context.
   */
  private static Resources getRes() {
    return MainActivity.getInstance() != null
        ? MainActivity.getInstance().getResources() :  com.peltebex.truetv.Application.CoreApplication.getCoreContext().getResources();
  }
}
