/*
 * Wraps a VastProcessor that parses a VAST string, and answers later queries about the result.
 * parse starts the work. The processor's result listener stores two parsers, index 0 as
 * wrapperDocument and index 1 as vastResponse, and picks a companion from the first ad's
 * creatives. It then reports the largest media URL through VastListener.onSuccess, or an error
 * type and message through onError. Click-through URL, ad id, impressions and tracking events come
 * from wrapperDocument; duration and media files come from vastResponse. Until the listener has
 * stored these fields, the getters return empty strings, empty lists or -1.
 */
package ortb.vast.loader;

import com.renralin.ortb.video.vast.Companion;
import com.renralin.ortb.video.vast.CreativeContainer;
import com.renralin.ortb.video.vast.ErrorTracker;
import com.renralin.ortb.video.vast.Impression;
import com.renralin.ortb.video.vast.Verification;
import com.renralin.ortb.video.vastmodel.VastParser;
import com.renralin.ortb.video.vastmodel.VastProcessor;
import com.renralin.ortb.video.vastmodel.result.ParseResult;

import java.util.ArrayList;

import sdk.ad.ortb.util.DurationUtil;

public class VastLoader {
    private VastProcessor parser;
    private VastParser wrapperDocument;
    private VastParser vastResponse;
    private Companion companion;

    public VastLoader(final VastListener listener) {
        parser = new VastProcessor(new VastProcessor.ResultListener() {
            @Override
            public void onResult(ParseResult result) {
                if (result.hasError()) {
                    // A reported error leaves the stored fields as they were, so the getters keep
                    // any values from an earlier result.
                    listener.onError(result.getError().getType(), result.getError().getMessage());
                } else {
                    // Both entries are read without a length check, so the result must hold at
                    // least two parsers.
                    vastResponse = result.getParsers()[1];
                    wrapperDocument = result.getParsers()[0];

                    if (vastResponse != null) {
                        try {
                            // The companion is taken from the first ad's creatives before
                            // onSuccess, so getMediaUrl and getCreativeViewUrl can read it there.
                            CreativeContainer creatives = vastResponse.getVast().getAds().get(0).getCreatives();
                            companion = VastParser.pickBestCompanion(creatives);
                            // Only the first ad, index 0, is used here, and every getter also
                            // passes index 0.
                            String mediaUrl = vastResponse.getLargestMediaUrl(vastResponse, 0);
                            listener.onSuccess(mediaUrl);
                        } catch (Exception e) {
                            // Any exception, such as one from an empty ad list, is reported as
                            // VAST_PARSER_ERROR. The companion may already have been replaced by
                            // then.
                            listener.onError("VAST_PARSER_ERROR", e.getMessage());
                        }

                    } else {
                        listener.onError("VAST_PARSER_ERROR", "parser error");
                    }
                }
            }
        });
    }

    /**
     * Returns the companion resource URI, not the media URL given to onSuccess. It is empty when
     * no companion was picked.
     */
    public String getMediaUrl() {
        if (companion != null) {
            return companion.getResource().getUri();
        }
        return "";
    }

    public ArrayList<Verification> getImpressions() {
        if (wrapperDocument != null) {
            return wrapperDocument.getImpressions(wrapperDocument, 0);
        } else {
            return new ArrayList<>();
        }
    }

    public void release() {
        if (parser != null) {
            parser.release();
        }
    }

    /**
     * Returns the URL of the first companion tracking event named "creativeView", or an empty
     * string when there is no such event or no companion.
     */
    public String getCreativeViewUrl() {
        if (companion != null) {
            for (ErrorTracker errorTracker : companion.getTrackingEvents()) {
                if (errorTracker.getEvent().equals("creativeView")) {
                    return errorTracker.getUrl();
                }
            }
        }
        return "";
    }

    // Duration in seconds, or -1 when nothing has been parsed.
    public int getDurationSeconds() {
        if (vastResponse != null) {
            // The duration is turned into milliseconds and then into whole seconds by integer
            // division, so 15500 ms gives 15.
            return (int) (DurationUtil.toMillis(vastResponse.getDuration(vastResponse, 0)) / 1000);
        } else {
            return -1;
        }
    }

    public String getClickThroughUrl() {
        if (wrapperDocument != null) {
            return wrapperDocument.getClickThroughUrl(wrapperDocument, 0);
        }
        return "";
    }

    public String getAdId() {
        if (wrapperDocument != null) {
            return wrapperDocument.getAdId(wrapperDocument, 0);
        } else {
            return "";
        }
    }

    public ArrayList<ErrorTracker> getTrackingEvents() {
        if (wrapperDocument != null) {
            return wrapperDocument.getTrackingEvents(wrapperDocument, 0);
        }
        return new ArrayList<>();
    }

    public interface VastListener {
        public void onSuccess(String url);

        public void onError(String type, String message);
    }

    /**
     * Results arrive through the listener given to the constructor, not as a return value.
     */
    public void parse(String vast) {
        if (parser != null) {
            parser.parse(vast);
        }
    }

    public ArrayList<Impression> getMediaFiles() {
        if (vastResponse != null) {
            return vastResponse.getMediaFiles(vastResponse, 0);

        } else {
            return new ArrayList<>();
        }
    }

}
