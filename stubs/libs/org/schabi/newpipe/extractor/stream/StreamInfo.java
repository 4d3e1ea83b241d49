// Stand-in for NewPipe Extractor's StreamInfo (not served by the registry): the streams of one
// video. getInfo fetches the watch page through the app's Downloader and reads the player
// response in it: streamingData.formats (video with sound) and adaptiveFormats (video only, or
// audio), each with url, mimeType, bitrate, qualityLabel and contentLength.
package org.schabi.newpipe.extractor.stream;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.schabi.newpipe.extractor.Info;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StreamInfo extends Info {

    private final List<VideoStream> videoStreams = new ArrayList<>();
    private final List<VideoStream> videoOnlyStreams = new ArrayList<>();
    private final List<AudioStream> audioStreams = new ArrayList<>();
    /**
     * This list is never filled here; the library fills it from the video's caption tracks.
     */
    private final List<SubtitlesStream> subtitles = new ArrayList<>();

    private StreamInfo(String id, String url, String name) {
        super(id, url, name);
    }

    /**
     * Only a YouTube watch page's player response is read here; the library picks the service's
     * extractor from the URL and also gathers details such as the uploader, description and view
     * count.
     */
    public static StreamInfo getInfo(String url) throws IOException, ExtractionException {
        String page = NewPipe.getDownloader().download(url);
        int at = page.indexOf("ytInitialPlayerResponse");
        int start = at < 0 ? -1 : page.indexOf('{', at);
        if (start < 0) throw new ExtractionException("No player response on " + url);
        try {
            JSONObject player = (JSONObject) new JSONTokener(page.substring(start)).nextValue();
            JSONObject status = player.optJSONObject("playabilityStatus");
            if (status == null || !"OK".equals(status.optString("status"))) {
                throw new ExtractionException(status == null ? "Not playable: " + url : status.optString("reason", "Not playable"));
            }
            JSONObject details = player.getJSONObject("videoDetails");
            StreamInfo info = new StreamInfo(details.optString("videoId", Uri.parse(url).getQueryParameter("v")),
                    url, details.optString("title"));
            JSONObject data = player.getJSONObject("streamingData");
            info.addFormats(data.optJSONArray("formats"), false);
            info.addFormats(data.optJSONArray("adaptiveFormats"), true);
            return info;
        } catch (JSONException | ClassCastException e) {
            throw new ExtractionException("Unreadable player response on " + url, e);
        }
    }

    private void addFormats(JSONArray formats, boolean adaptive) throws JSONException {
        if (formats == null) return;
        for (int i = 0; i < formats.length(); i++) {
            JSONObject f = formats.getJSONObject(i);
            String mime = f.getString("mimeType");
            MediaFormat format = MediaFormat.getFromMimeType(mime);
            // Formats that come with a signatureCipher and no plain url are skipped here; the
            // library deciphers them into playable URLs.
            if (format == null || !f.has("url")) continue;
            String streamUrl = f.getString("url");
            long length = Long.parseLong(f.optString("contentLength", "-1"));
            if (mime.startsWith("audio/")) {
                audioStreams.add(new AudioStream(streamUrl, format, f.optInt("bitrate") / 1000, length));
            } else if (adaptive) {
                videoOnlyStreams.add(new VideoStream(streamUrl, format, f.getString("qualityLabel"), true, length));
            } else {
                videoStreams.add(new VideoStream(streamUrl, format, f.getString("qualityLabel"), false, length));
            }
        }
    }

    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }

    public List<VideoStream> getVideoOnlyStreams() {
        return videoOnlyStreams;
    }

    public List<AudioStream> getAudioStreams() {
        return audioStreams;
    }

    public List<SubtitlesStream> getSubtitles() {
        return subtitles;
    }
}
