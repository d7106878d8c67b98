/*
 * Stand-in content server (not part of the app): makes the sample pictures of the data folder and
 * the app's bundled assets/tasks.zip. Every image is a plain placeholder drawn by this code: a few
 * polygon regions per picture in a few colour groups, in the format the app's parsers read
 * (PaintingTask.parseTask / SectionGroup.parseSectionGroup / Section.parseSection "config", the
 * "contour" and "contourv" outlines, the "finished" picture, "thumbs.jpg", and the list card
 * "preview.png"). A picture of "ori_layout" 2 (landscape) is 4:3 wide, the others square. Pictures are
 * those listed in catalog.json; tasks.zip holds the ones marked "offline". Run: stubs/server/run.sh --generate
 */
package contentserver;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Builds each catalog picture's files from its id and layout alone: regions() hashes the id to
 * choose which grid cells to keep, each cell's shape and the group count, and color() maps each
 * group to a palette entry, so the same id and height always give the same drawing. write() puts
 * out six files and scales the preview and thumbnail to half width, keeping the aspect. A
 * landscape picture is 256 by 192, so each cell is 85 by 64 and each shape 48 pixels across.
 * config() numbers sections from 1 across all groups and puts each label at the integer mean of
 * the shape's corners. main() writes the pictures before it builds tasks.zip, because the zip
 * reads the files just written, and tone() makes a WAV for each named music file, with a pitch
 * taken from the hash of the file name.
 */
public final class SampleContent {
    static final int SIZE = 256;
    static final int[] PALETTE = {0xE8731C, 0x3B7DD8, 0x4CAF50, 0x9C27B0, 0xF2C230, 0xD32F2F, 0x00897B, 0x795548};

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/server/data");
        File assets = new File(args.length > 1 ? args[1] : "src/main/assets");
        Catalog catalog = new Catalog(data);
        List<String> offline = new ArrayList<>();
        for (Map<String, Object> pic : catalog.maps(catalog.root, "pictures")) {
            String id = catalog.str(pic, "id");
            write(new File(new File(data, "pictures"), id), id, catalog.num(pic, "ori_layout") == 2 ? SIZE * 3 / 4 : SIZE);
            if (Boolean.TRUE.equals(pic.get("offline"))) {
                offline.add(id);
            }
        }
        File music = new File(data, "music");
        music.mkdirs();
        for (Map<String, Object> pic : catalog.maps(catalog.root, "pictures")) {
            if (pic.get("music") != null) {
                Files.write(new File(music, catalog.str(pic, "music")).toPath(), tone(catalog.str(pic, "music").hashCode()));
            }
        }
        assets.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(assets, "tasks.zip")))) {
            for (String id : offline) {
                // TaskResourceLoader2 drops the first five characters ("task/") of each entry name
                entry(zip, "task/" + id + "/", null);
                File dir = new File(new File(data, "pictures"), id);
                for (String n : new String[]{"config", "contour", "contourv", "finished", "thumbs.jpg"}) {
                    entry(zip, "task/" + id + "/" + n, Files.readAllBytes(new File(dir, n).toPath()));
                }
            }
        }
        System.out.println("made " + catalog.maps(catalog.root, "pictures").size() + " pictures; tasks.zip holds " + offline);
    }

    private static void entry(ZipOutputStream zip, String name, byte[] bytes) throws IOException {
        ZipEntry e = new ZipEntry(name);
        e.setTime(0L);
        zip.putNextEntry(e);
        if (bytes != null) {
            zip.write(bytes);
        }
        zip.closeEntry();
    }

    /** A region: its group, its outline. */
    static final class Region {
        final int group;
        final Polygon shape;

        Region(int group, Polygon shape) {
            this.group = group;
            this.shape = shape;
        }
    }

    /** Regions in a 3x3 grid; the picture id picks shapes, gaps, group count and colours. */
    static List<Region> regions(String id, int height) {
        int seed = Math.abs(id.hashCode());
        int groups = 2 + seed % 3;
        List<Region> out = new ArrayList<>();
        int cell = SIZE / 3;
        for (int k = 0; k < 9; k++) {
            if ((seed >> k) % 4 == 0 && out.size() > 2) {
                continue;
            }
            int x = (k % 3) * cell + 8;
            int y = (k / 3) * (height / 3) + 8;
            int s = Math.min(cell, height / 3) - 16;
            Polygon p = new Polygon();
            switch ((seed / 7 + k) % 3) {
                case 0:
                    p.addPoint(x, y);
                    p.addPoint(x + s, y);
                    p.addPoint(x + s, y + s);
                    p.addPoint(x, y + s);
                    break;
                case 1:
                    p.addPoint(x + s / 2, y);
                    p.addPoint(x + s, y + s);
                    p.addPoint(x, y + s);
                    break;
                default:
                    p.addPoint(x + s / 2, y);
                    p.addPoint(x + s, y + s / 2);
                    p.addPoint(x + s / 2, y + s);
                    p.addPoint(x, y + s / 2);
            }
            out.add(new Region(out.size() % groups, p));
        }
        return out;
    }

    static int color(String id, int group) {
        return PALETTE[(Math.abs(id.hashCode()) / 3 + group * 3) % PALETTE.length];
    }

    static void write(File dir, String id, int height) throws IOException {
        dir.mkdirs();
        List<Region> regions = regions(id, height);
        Files.write(new File(dir, "config").toPath(), config(id, regions, height).getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "contourv").toPath(), svg(regions, height).getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "contour").toPath(), png(draw(id, regions, false, false, height), SIZE));
        Files.write(new File(dir, "finished").toPath(), png(draw(id, regions, true, true, height), SIZE));
        Files.write(new File(dir, "preview.png").toPath(), png(draw(id, regions, false, true, height), SIZE / 2));
        Files.write(new File(dir, "thumbs.jpg").toPath(), jpg(draw(id, regions, true, true, height), SIZE / 2));
    }

    /** The config that PaintingTask.parseTask reads. */
    static String config(String id, List<Region> regions, int height) {
        Map<String, Object> cfg = new LinkedHashMap<>();
        cfg.put("version", 3);
        cfg.put("id", id);
        cfg.put("type", 0);
        cfg.put("width", SIZE);
        cfg.put("height", height);
        List<Object> groups = new ArrayList<>();
        int groupCount = 0;
        for (Region r : regions) {
            groupCount = Math.max(groupCount, r.group + 1);
        }
        int sectionId = 1;
        for (int g = 0; g < groupCount; g++) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", g + 1);
            group.put("delegate_color", String.format("#%06X", color(id, g)));
            List<Object> sections = new ArrayList<>();
            for (Region r : regions) {
                if (r.group != g) {
                    continue;
                }
                StringBuilder path = new StringBuilder();
                int cx = 0;
                int cy = 0;
                for (int i = 0; i < r.shape.npoints; i++) {
                    path.append(i == 0 ? "M" : " L").append(r.shape.xpoints[i]).append(' ').append(r.shape.ypoints[i]);
                    cx += r.shape.xpoints[i];
                    cy += r.shape.ypoints[i];
                }
                Map<String, Object> section = new LinkedHashMap<>();
                section.put("id", sectionId++);
                section.put("path", path.toString());
                section.put("label_pos", (cx / r.shape.npoints) + " " + (cy / r.shape.npoints) + " 12");
                sections.add(section);
            }
            group.put("section_list", sections);
            groups.add(group);
        }
        cfg.put("group_list", groups);
        return Json.write(cfg);
    }

    static String svg(List<Region> regions, int height) {
        StringBuilder b = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + SIZE + "\" height=\"" + height + "\">");
        for (Region r : regions) {
            b.append("<polygon fill=\"none\" stroke=\"#000\" stroke-width=\"2\" points=\"");
            for (int i = 0; i < r.shape.npoints; i++) {
                b.append(i == 0 ? "" : " ").append(r.shape.xpoints[i]).append(',').append(r.shape.ypoints[i]);
            }
            b.append("\"/>");
        }
        return b.append("</svg>\n").toString();
    }

    static BufferedImage draw(String id, List<Region> regions, boolean filled, boolean background, int height) {
        BufferedImage img = new BufferedImage(SIZE, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        if (background) {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, SIZE, height);
        }
        for (Region r : regions) {
            if (filled) {
                g.setColor(new Color(color(id, r.group)));
                g.fillPolygon(r.shape);
            }
            g.setColor(Color.BLACK);
            g.setStroke(new BasicStroke(2f));
            g.drawPolygon(r.shape);
        }
        g.dispose();
        return img;
    }

    /** The image size wide, its shape kept. */
    static BufferedImage scaled(BufferedImage src, int size, int type) {
        int height = size * src.getHeight() / src.getWidth();
        BufferedImage out = new BufferedImage(size, height, type);
        Graphics2D g = out.createGraphics();
        g.drawImage(src, 0, 0, size, height, null);
        g.dispose();
        return out;
    }

    static byte[] png(BufferedImage img, int size) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(size == SIZE ? img : scaled(img, size, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    static byte[] jpg(BufferedImage img, int size) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(scaled(img, size, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** A short plain tone as a WAV file (8 kHz, 8-bit mono, half a second). */
    static byte[] tone(int seed) {
        int rate = 8000;
        int n = rate / 2;
        double freq = 330 + Math.abs(seed) % 220;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + n);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, rate);
        writeInt(out, rate);
        writeShort(out, 1);
        writeShort(out, 8);
        writeAscii(out, "data");
        writeInt(out, n);
        for (int i = 0; i < n; i++) {
            out.write((int) (128 + 60 * Math.sin(2 * Math.PI * freq * i / rate)));
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }
}
