// Stand-in stream packager: makes, for each stream URL the back-end hands out, an HLS master playlist with a grey H.264 picture in two sizes (MPEG-TS), silent AAC audio per audio language and WebVTT subtitles per subtitle language of the title; live and teaser streams are a sliding window, the others end.
package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static server.Catalog.str;
import static server.Catalog.strings;

final class MediaStream {
    private static final int[][] SIZES = {{320, 180, 400_000}, {640, 360, 800_000}};
    private static final int SEGMENT_MS = 1920;
    private static final int SEGMENTS = 3;
    private static final int FPS = 25;
    private static final int SAMPLE_RATE = 48_000;
    private static final int SAMPLE_RATE_INDEX = 3;
    private static final int AAC_FRAME = 1024;
    private static final int PMT_PID = 0x1000;
    private static final int VIDEO_PID = 0x100;
    private static final int AUDIO_PID = 0x101;
    private static final String CODEC_VIDEO = "avc1.42c01e";
    private static final String CODEC_AUDIO = "mp4a.40.2";

    private final Catalog catalog;

    MediaStream(Catalog catalog) {
        this.catalog = catalog;
    }

    /** Answers {kind}/{name}.m3u8, {kind}/{name}/{rendition}.m3u8 and {kind}/{name}/{rendition}/{sequence}.ts|vtt. */
    boolean serve(LocalBackend.Req req, String path) throws Exception {
        String[] parts = path.split("/");
        if (parts.length < 2) return false;
        boolean live = parts[0].equals("live") || parts[0].equals("teaser");
        if (parts.length == 2 && parts[1].endsWith(".m3u8")) {
            String name = parts[1].substring(0, parts[1].length() - ".m3u8".length());
            req.text(200, "application/vnd.apple.mpegurl", master(name));
            return true;
        }
        String name = parts[1];
        if (parts.length == 3 && parts[2].endsWith(".m3u8")) {
            String rendition = parts[2].substring(0, parts[2].length() - ".m3u8".length());
            if (!exists(name, rendition)) return false;
            req.text(200, "application/vnd.apple.mpegurl", media(rendition, live));
            return true;
        }
        if (parts.length != 4 || !exists(name, parts[2]) || !parts[3].matches("\\d{1,12}\\.(ts|vtt)")) return false;
        String rendition = parts[2];
        long sequence = Long.parseLong(parts[3].substring(0, parts[3].indexOf('.')));
        if (rendition.startsWith("s-") && parts[3].endsWith(".vtt")) {
            req.text(200, "text/vtt; charset=utf-8", subtitles(rendition.substring(2), sequence));
        } else if (rendition.startsWith("a-") && parts[3].endsWith(".ts")) {
            req.send(200, "video/mp2t", audio(sequence));
        } else if (rendition.startsWith("v") && parts[3].endsWith(".ts")) {
            int[] size = size(rendition);
            req.send(200, "video/mp2t", video(size[0], size[1], sequence));
        } else {
            return false;
        }
        return true;
    }

    private List<String> languages(String name, String key) {
        JsonObject content = catalog.content(name);
        if (content != null) return strings(content, key);
        JsonObject channel = catalog.channel(name);
        List<String> out = new ArrayList<>();
        if (channel != null && key.equals("audio") && !str(channel, "lang").isEmpty()) out.add(str(channel, "lang"));
        return out;
    }

    private boolean exists(String name, String rendition) {
        if (rendition.startsWith("a-")) return languages(name, "audio").contains(rendition.substring(2));
        if (rendition.startsWith("s-")) return languages(name, "subtitle").contains(rendition.substring(2));
        return size(rendition) != null;
    }

    private static int[] size(String rendition) {
        for (int[] size : SIZES) {
            if (rendition.equals("v" + size[1])) return size;
        }
        return null;
    }

    private String master(String name) {
        List<String> audio = languages(name, "audio");
        List<String> subtitles = languages(name, "subtitle");
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-INDEPENDENT-SEGMENTS\n");
        for (String lang : audio) {
            m.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aac\",LANGUAGE=\"").append(lang).append("\",NAME=\"").append(lang)
                    .append("\",DEFAULT=").append(lang.equals(audio.get(0)) ? "YES" : "NO")
                    .append(",AUTOSELECT=YES,URI=\"").append(name).append("/a-").append(lang).append(".m3u8\"\n");
        }
        for (String lang : subtitles) {
            m.append("#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",LANGUAGE=\"").append(lang).append("\",NAME=\"").append(lang)
                    .append("\",DEFAULT=NO,AUTOSELECT=YES,URI=\"").append(name).append("/s-").append(lang).append(".m3u8\"\n");
        }
        for (int[] size : SIZES) {
            m.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(size[2]).append(",RESOLUTION=").append(size[0]).append('x').append(size[1])
                    .append(",FRAME-RATE=").append(FPS).append(".000,CODECS=\"").append(CODEC_VIDEO)
                    .append(audio.isEmpty() ? "" : "," + CODEC_AUDIO).append('"');
            if (!audio.isEmpty()) m.append(",AUDIO=\"aac\"");
            if (!subtitles.isEmpty()) m.append(",SUBTITLES=\"subs\"");
            m.append(",CLOSED-CAPTIONS=NONE\n").append(name).append("/v").append(size[1]).append(".m3u8\n");
        }
        return m.toString();
    }

    /** A live window ends at the last whole segment of the clock; other streams are SEGMENTS long from 0. */
    private static String media(String rendition, boolean live) {
        long first = live ? System.currentTimeMillis() / SEGMENT_MS - SEGMENTS : 0;
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                .append((SEGMENT_MS + 999) / 1000).append("\n#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        if (!live) m.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        String extension = rendition.startsWith("s-") ? ".vtt" : ".ts";
        for (long s = first; s < first + SEGMENTS; s++) {
            m.append(String.format(Locale.US, "#EXTINF:%.3f,\n", SEGMENT_MS / 1000.0)).append(rendition).append('/').append(s).append(extension).append('\n');
        }
        if (!live) m.append("#EXT-X-ENDLIST\n");
        return m.toString();
    }

    private static long startPts(long sequence) {
        return (90_000L * 10 + sequence * SEGMENT_MS * 90L) % (1L << 33);
    }

    private static String subtitles(String lang, long sequence) {
        return "WEBVTT\nX-TIMESTAMP-MAP=MPEGTS:" + startPts(sequence) + ",LOCAL:00:00:00.000\n\n"
                + String.format(Locale.US, "00:00:00.000 --> 00:00:%02d.%03d\n", SEGMENT_MS / 1000, SEGMENT_MS % 1000)
                + "[" + lang + "] " + (sequence + 1) + "\n";
    }

    // --- silent AAC-LC in ADTS, mono ---

    private static byte[] audio(long sequence) {
        Bits block = new Bits();
        block.u(3, 0);
        block.u(4, 0);
        block.u(8, 100);
        block.u(1, 0);
        block.u(2, 0);
        block.u(1, 0);
        block.u(6, 0);
        block.u(1, 0);
        block.u(3, 0);
        block.u(3, 7);
        byte[] raw = block.aligned();
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        int count = SEGMENT_MS * SAMPLE_RATE / 1000 / AAC_FRAME;
        for (int i = 0; i < count; i++) {
            Bits adts = new Bits();
            adts.u(12, 0xFFF);
            adts.u(1, 0);
            adts.u(2, 0);
            adts.u(1, 1);
            adts.u(2, 1);
            adts.u(4, SAMPLE_RATE_INDEX);
            adts.u(1, 0);
            adts.u(3, 1);
            adts.u(4, 0);
            adts.u(13, 7 + raw.length);
            adts.u(11, 0x7FF);
            adts.u(2, 0);
            frames.write(adts.aligned(), 0, 7);
            frames.write(raw, 0, raw.length);
        }
        Ts ts = new Ts(0x0F, AUDIO_PID);
        ts.pes(0xC0, startPts(sequence), frames.toByteArray(), false);
        return ts.out.toByteArray();
    }

    // --- grey H.264 (baseline, CAVLC): an IDR picture of DC-predicted macroblocks, then P pictures that skip every macroblock ---

    private static byte[] video(int width, int height, long sequence) {
        int mbWidth = (width + 15) / 16;
        int mbHeight = (height + 15) / 16;
        Ts ts = new Ts(0x1B, VIDEO_PID);
        int frames = SEGMENT_MS * FPS / 1000;
        for (int i = 0; i < frames; i++) {
            ByteArrayOutputStream au = new ByteArrayOutputStream();
            Bits aud = new Bits();
            aud.u(3, i == 0 ? 0 : 1);
            nal(au, 0, 9, aud.trailing());
            if (i == 0) {
                nal(au, 3, 7, sps(width, height, mbWidth, mbHeight));
                nal(au, 3, 8, pps());
            }
            Bits slice = new Bits();
            slice.ue(0);
            slice.ue(i == 0 ? 7 : 5);
            slice.ue(0);
            slice.u(4, i % 16);
            if (i == 0) {
                slice.ue((int) (sequence & 0xFFFF));
                slice.u(1, 0);
                slice.u(1, 0);
            } else {
                slice.u(1, 0);
                slice.u(1, 0);
                slice.u(1, 0);
            }
            slice.se(0);
            slice.ue(1);
            if (i == 0) {
                for (int mb = 0; mb < mbWidth * mbHeight; mb++) {
                    slice.ue(3);
                    slice.ue(0);
                    slice.se(0);
                    slice.u(1, 1);
                }
            } else {
                slice.ue(mbWidth * mbHeight);
            }
            nal(au, i == 0 ? 3 : 2, i == 0 ? 5 : 1, slice.trailing());
            ts.pes(0xE0, startPts(sequence) + i * 90_000L / FPS, au.toByteArray(), i == 0);
        }
        return ts.out.toByteArray();
    }

    private static byte[] sps(int width, int height, int mbWidth, int mbHeight) {
        Bits b = new Bits();
        b.u(8, 66);
        b.u(8, 0xC0);
        b.u(8, 30);
        b.ue(0);
        b.ue(0);
        b.ue(2);
        b.ue(1);
        b.u(1, 0);
        b.ue(mbWidth - 1);
        b.ue(mbHeight - 1);
        b.u(1, 1);
        b.u(1, 1);
        int cropRight = (mbWidth * 16 - width) / 2;
        int cropBottom = (mbHeight * 16 - height) / 2;
        b.u(1, cropRight > 0 || cropBottom > 0 ? 1 : 0);
        if (cropRight > 0 || cropBottom > 0) {
            b.ue(0);
            b.ue(cropRight);
            b.ue(0);
            b.ue(cropBottom);
        }
        b.u(1, 0);
        return b.trailing();
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0);
        b.ue(0);
        b.u(1, 0);
        b.u(1, 0);
        b.ue(0);
        b.ue(0);
        b.ue(0);
        b.u(1, 0);
        b.u(2, 0);
        b.se(0);
        b.se(0);
        b.se(0);
        b.u(1, 1);
        b.u(1, 0);
        b.u(1, 0);
        return b.trailing();
    }

    /** Writes a start code, the NAL header and the payload with emulation prevention bytes. */
    private static void nal(ByteArrayOutputStream out, int refIdc, int type, byte[] rbsp) {
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(refIdc << 5 | type);
        int zeros = 0;
        for (byte value : rbsp) {
            if (zeros == 2 && (value & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(value);
            zeros = value == 0 ? zeros + 1 : 0;
        }
    }

    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        void u(int bits, long value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = current << 1 | (int) (value >> i & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
        }

        void ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            u(length - 1, 0);
            u(length, value + 1);
        }

        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        byte[] aligned() {
            while (count != 0) u(1, 0);
            return out.toByteArray();
        }

        byte[] trailing() {
            u(1, 1);
            return aligned();
        }
    }

    // --- MPEG-TS: PAT, PMT with one elementary stream, PES packets with PTS ---

    private static final class Ts {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private final int[] counters = new int[0x2000];
        private final int pid;

        Ts(int streamType, int pid) {
            this.pid = pid;
            section(0, new byte[]{0x00, (byte) 0xB0, 13, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00,
                    0x00, 0x01, (byte) (0xE0 | PMT_PID >> 8), (byte) PMT_PID});
            section(PMT_PID, new byte[]{0x02, (byte) 0xB0, 18, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00,
                    (byte) (0xE0 | pid >> 8), (byte) pid, (byte) 0xF0, 0x00,
                    (byte) streamType, (byte) (0xE0 | pid >> 8), (byte) pid, (byte) 0xF0, 0x00});
        }

        private void section(int sectionPid, byte[] section) {
            int crc = 0xFFFFFFFF;
            for (byte value : section) {
                crc ^= (value & 0xFF) << 24;
                for (int i = 0; i < 8; i++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
            }
            out.write(0x47);
            out.write(0x40 | sectionPid >> 8);
            out.write(sectionPid & 0xFF);
            out.write(0x10 | counters[sectionPid]++ & 0xF);
            out.write(0);
            out.write(section, 0, section.length);
            for (int shift = 24; shift >= 0; shift -= 8) out.write(crc >>> shift & 0xFF);
            for (int i = 5 + section.length + 4; i < 188; i++) out.write(0xFF);
        }

        void pes(int streamId, long pts, byte[] payload, boolean randomAccess) {
            ByteArrayOutputStream packet = new ByteArrayOutputStream();
            int length = 8 + payload.length;
            packet.write(0);
            packet.write(0);
            packet.write(1);
            packet.write(streamId);
            packet.write(length > 0xFFFF ? 0 : length >> 8);
            packet.write(length > 0xFFFF ? 0 : length & 0xFF);
            packet.write(0x80);
            packet.write(0x80);
            packet.write(5);
            packet.write((int) (0x21 | pts >> 29 & 0x0E));
            packet.write((int) (pts >> 22 & 0xFF));
            packet.write((int) (pts >> 14 & 0xFE | 1));
            packet.write((int) (pts >> 7 & 0xFF));
            packet.write((int) (pts << 1 & 0xFE | 1));
            packet.write(payload, 0, payload.length);
            byte[] pes = packet.toByteArray();
            for (int pos = 0; pos < pes.length; ) {
                boolean first = pos == 0;
                int take = Math.min(first ? 184 - 8 : 184, pes.length - pos);
                int field = 184 - take;
                out.write(0x47);
                out.write((first ? 0x40 : 0) | pid >> 8);
                out.write(pid & 0xFF);
                out.write((field > 0 ? 0x30 : 0x10) | counters[pid]++ & 0xF);
                if (field > 0) {
                    out.write(field - 1);
                    int used = 1;
                    if (field > 1) {
                        out.write(first ? 0x10 | (randomAccess ? 0x40 : 0) : 0);
                        used++;
                    }
                    if (first) {
                        out.write((int) (pts >> 25 & 0xFF));
                        out.write((int) (pts >> 17 & 0xFF));
                        out.write((int) (pts >> 9 & 0xFF));
                        out.write((int) (pts >> 1 & 0xFF));
                        out.write((int) ((pts & 1) << 7 | 0x7E));
                        out.write(0);
                        used += 6;
                    }
                    for (; used < field; used++) out.write(0xFF);
                }
                out.write(pes, pos, take);
                pos += take;
            }
        }
    }
}
