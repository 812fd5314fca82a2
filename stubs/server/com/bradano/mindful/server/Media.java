/*
 * Part of the stand-in for the app's server (see MindfulServer): the media files under /media/**.
 * The real audio, pictures and videos can't be had here, so every file is a plain placeholder:
 * audio is the app's own res/raw/dong.* when present, else a short tone generated as a WAV; an
 * image is a small solid PNG whose colour follows its path; a video is a bare MP4 header.
 */
package com.bradano.mindful.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

class Media {

    private static final int SAMPLE_RATE = 8000;

    private final byte[] audio;
    private final String audioType;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    /**
     * rawDir is the app's res/raw folder, searched for a dong.* sound.
     */
    Media(Path rawDir) throws IOException {
        for (String[] candidate : new String[][]{{"mp3", "audio/mpeg"}, {"ogg", "audio/ogg"}, {"wav", "audio/wav"}, {"m4a", "audio/mp4"}}) {
            Path file = rawDir == null ? null : rawDir.resolve("dong." + candidate[0]);
            if (file != null && Files.isRegularFile(file)) {
                this.audio = Files.readAllBytes(file);
                this.audioType = candidate[1];
                return;
            }
        }
        this.audio = tone();
        this.audioType = "audio/wav";
    }

    /**
     * Answers GET and HEAD on a media path, honouring a single byte Range as the players ask.
     */
    void serve(HttpExchange exchange, String path) throws IOException {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.matches(".*\\.(jpe?g|png|gif|webp)")) {
            send(exchange, images.computeIfAbsent(path, Media::picture), "image/png");
        } else if (lower.matches(".*\\.(mp3|wav|ogg|m4a|aac)")) {
            send(exchange, audio, audioType);
        } else if (lower.endsWith(".mp4")) {
            send(exchange, video(), "video/mp4");
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
    }

    private static void send(HttpExchange exchange, byte[] data, String type) throws IOException {
        int from = 0;
        int to = data.length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split(",")[0].trim().split("-", 2);
            try {
                if (bounds[0].isEmpty()) {
                    from = Math.max(0, data.length - Integer.parseInt(bounds[1]));
                } else {
                    from = Integer.parseInt(bounds[0]);
                    if (bounds.length > 1 && !bounds[1].isEmpty()) {
                        to = Math.min(to, Integer.parseInt(bounds[1]));
                    }
                }
                if (from > to) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                    exchange.sendResponseHeaders(416, -1);
                    return;
                }
                status = 206;
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                from = 0;
                to = data.length - 1;
            }
        }
        int length = to - from + 1;
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, length);
        }
    }

    /**
     * Half a second of a 440 Hz tone, 8-bit mono PCM in a WAV container.
     */
    private static byte[] tone() {
        int samples = SAMPLE_RATE / 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / SAMPLE_RATE)));
        }
        return wav.array();
    }

    /**
     * A 64x64 PNG of one colour picked from the path, so different pictures tell apart.
     */
    private static byte[] picture(String path) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.75f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * An MP4 holding only its file-type box.
     */
    private static byte[] video() {
        return ByteBuffer.allocate(24).putInt(24).put("ftypisom".getBytes()).putInt(0x200)
                .put("isommp41".getBytes()).array();
    }
}
