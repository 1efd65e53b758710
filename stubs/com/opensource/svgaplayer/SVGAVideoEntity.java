// Stand-in for SVGAPlayer (com.opensource.svgaplayer core), not served by the registry: the
// decoded movie of an .svga file. It reads the movie's canvas size, frame rate, frame count and
// images from both file formats (1.x: a zip holding movie.spec JSON and PNGs; 2.x: a zlib-deflated
// protobuf MovieEntity); sprites and shapes are not decoded, so nothing is drawn but the images.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAVideoEntity {
    private double videoWidth;
    private double videoHeight;
    private int fps = 15;
    private int frames;
    private final Map<String, Bitmap> images = new HashMap<>();

    SVGAVideoEntity() {
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    public double getVideoWidth() {
        return videoWidth;
    }

    public double getVideoHeight() {
        return videoHeight;
    }

    public Map<String, Bitmap> getImages() {
        return images;
    }

    /** Decodes the bytes of an .svga file; throws IOException when they are neither format. */
    static SVGAVideoEntity decode(byte[] bytes) throws IOException {
        SVGAVideoEntity entity = new SVGAVideoEntity();
        // Only the first two bytes are checked here, whereas SVGAPlayer's parser also requires the
        // third and fourth bytes of the zip signature (3 and 4) before it treats the data as a 1.x
        // archive.
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K') {
            entity.readZip(bytes);
        } else {
            entity.readProto(inflate(bytes));
        }
        return entity;
    }

    private void readZip(byte[] bytes) throws IOException {
        String spec = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                byte[] data = readAll(zip);
                if (name.endsWith("movie.spec")) {
                    spec = new String(data, StandardCharsets.UTF_8);
                } else if (name.endsWith(".png")) {
                    // Images are keyed here by each PNG's base name, whereas SVGAPlayer takes the
                    // keys from the images map in movie.spec and looks up the file each key names,
                    // so a key that differs from its file name is missed here.
                    String key = name.substring(name.lastIndexOf('/') + 1, name.length() - 4);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        images.put(key, bitmap);
                    }
                }
            }
        }
        // An archive that holds movie.binary instead of movie.spec fails here, whereas SVGAPlayer
        // reads movie.binary first and falls back to movie.spec.
        if (spec == null) {
            throw new IOException("no movie.spec in svga archive");
        }
        try {
            JSONObject movie = new JSONObject(spec).optJSONObject("movie");
            if (movie != null) {
                JSONObject viewBox = movie.optJSONObject("viewBox");
                if (viewBox != null) {
                    videoWidth = viewBox.optDouble("width", 0.0);
                    videoHeight = viewBox.optDouble("height", 0.0);
                }
                fps = movie.optInt("fps", 20);
                frames = movie.optInt("frames", 0);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private static byte[] inflate(byte[] bytes) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream(bytes.length * 2);
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("truncated svga data");
                }
                out.write(buffer, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            throw new IOException("not an svga file", e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    // MovieEntity: 1 version (string), 2 params (MovieParams), 3 images (map<string, bytes>), 4 sprites.
    private void readProto(byte[] data) throws IOException {
        ProtoReader reader = new ProtoReader(data, 0, data.length);
        while (reader.hasMore()) {
            int tag = reader.readVarint32();
            int field = tag >>> 3;
            int wire = tag & 7;
            if (field == 2 && wire == 2) {
                ProtoReader params = reader.readMessage();
                while (params.hasMore()) {
                    int ptag = params.readVarint32();
                    int pfield = ptag >>> 3;
                    int pwire = ptag & 7;
                    if (pfield == 1 && pwire == 5) {
                        videoWidth = params.readFloat();
                    } else if (pfield == 2 && pwire == 5) {
                        videoHeight = params.readFloat();
                    } else if (pfield == 3 && pwire == 0) {
                        fps = params.readVarint32();
                    } else if (pfield == 4 && pwire == 0) {
                        frames = params.readVarint32();
                    } else {
                        params.skip(pwire);
                    }
                }
            } else if (field == 3 && wire == 2) {
                ProtoReader pair = reader.readMessage();
                String key = null;
                byte[] value = null;
                while (pair.hasMore()) {
                    int ptag = pair.readVarint32();
                    if ((ptag >>> 3) == 1 && (ptag & 7) == 2) {
                        key = new String(pair.readBytes(), StandardCharsets.UTF_8);
                    } else if ((ptag >>> 3) == 2 && (ptag & 7) == 2) {
                        value = pair.readBytes();
                    } else {
                        pair.skip(ptag & 7);
                    }
                }
                if (key != null && value != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(value, 0, value.length);
                    if (bitmap != null) {
                        images.put(key, bitmap);
                    }
                }
            } else {
                reader.skip(wire);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static final class ProtoReader {
        private final byte[] data;
        private int pos;
        private final int end;

        ProtoReader(byte[] data, int start, int end) {
            this.data = data;
            this.pos = start;
            this.end = end;
        }

        boolean hasMore() {
            return pos < end;
        }

        long readVarint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IOException("truncated varint");
                }
                byte b = data[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("malformed varint");
        }

        int readVarint32() throws IOException {
            return (int) readVarint();
        }

        float readFloat() throws IOException {
            if (pos + 4 > end) {
                throw new IOException("truncated float");
            }
            int bits = (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16 | (data[pos + 3] & 0xff) << 24;
            pos += 4;
            return Float.intBitsToFloat(bits);
        }

        byte[] readBytes() throws IOException {
            int length = readVarint32();
            if (length < 0 || pos + length > end) {
                throw new IOException("truncated field");
            }
            byte[] out = new byte[length];
            System.arraycopy(data, pos, out, 0, length);
            pos += length;
            return out;
        }

        ProtoReader readMessage() throws IOException {
            int length = readVarint32();
            if (length < 0 || pos + length > end) {
                throw new IOException("truncated message");
            }
            ProtoReader sub = new ProtoReader(data, pos, pos + length);
            pos += length;
            return sub;
        }

        void skip(int wire) throws IOException {
            switch (wire) {
                case 0:
                    readVarint();
                    break;
                case 1:
                    pos += 8;
                    break;
                case 2:
                    pos += readVarint32();
                    break;
                case 5:
                    pos += 4;
                    break;
                default:
                    throw new IOException("unknown wire type " + wire);
            }
            if (pos > end) {
                throw new IOException("truncated field");
            }
        }
    }
}
