/*
 * STAND-IN (tests and local runs only): replacement for the image hosts the app loads pictures from:
 * the TMDB image host (https://image.tmdb.org/t/p/{size}{path}), YouTube thumbnails (https://img.youtube.com/vi/...)
 * and the genre art of http://filmshare.example/images/genre/ (plain http). Any path gets a small PNG of one solid
 * colour derived from the path (16:9 for backdrops, "-b." genre art and thumbnails, else 2:3).
 */
package com.ixridor.stubs;

import com.ixridor.stubs.StubServers.Req;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Images {
    void png(Req r) throws Exception {
        String p = r.path;
        boolean wide = p.contains("backdrop") || p.contains("-b.") || p.startsWith("/vi/");
        r.send(200, "image/png", png(wide ? 96 : 60, wide ? 54 : 90, p.hashCode()));
    }

    /** A w x h PNG (8-bit RGB) of one colour taken from the seed. */
    static byte[] png(int w, int h, int seed) throws Exception {
        int x = seed * 0x9E3779B1;
        int red = 48 + ((x >>> 8) & 0x9f), green = 48 + ((x >>> 16) & 0x9f), blue = 48 + ((x >>> 24) & 0x9f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int row = 0; row < h; row++) {
                z.write(0); // filter: none
                for (int col = 0; col < w; col++) {
                    z.write(red);
                    z.write(green);
                    z.write(blue);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream i = new DataOutputStream(ihdr);
        i.writeInt(w);
        i.writeInt(h);
        i.write(new byte[]{8, 2, 0, 0, 0}); // depth 8, colour type RGB, deflate, no filter, no interlace
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws Exception {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
