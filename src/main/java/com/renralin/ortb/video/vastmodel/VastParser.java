/*
 * Parses a VAST XML string into a Vast model and answers questions about one ad, chosen by index,
 * across a chain of parsers linked through setWrapper. Each parser holds its own parsed document.
 * The collect methods walk from the given parser down every wrapperParser link and append what
 * each level yields into the receiving instance's lists. The media URL, largest media URL and
 * click-through lookups instead descend through this instance's wrapper links and read the inline
 * ad at the last parser. Static helpers filter media by MIME type and rank companion ads by
 * resource kind and pixel area.
 */
package com.renralin.ortb.video.vastmodel;

import android.text.TextUtils;
import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renralin.ortb.video.parser.exception.AdException;
import com.renralin.ortb.video.vast.Companion;
import com.renralin.ortb.video.vast.Creative;
import com.renralin.ortb.video.vast.ErrorTracker;
import com.renralin.ortb.video.vast.Impression;
import com.renralin.ortb.video.vast.MediaFile;
import com.renralin.ortb.video.vast.CreativeContainer;
import com.renralin.ortb.video.vast.Vast;
import com.renralin.ortb.video.vast.VastAd;
import com.renralin.ortb.video.vast.Verification;

import ortb.core.net.util.NetUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VastParser {
    /**
     * Matched case-insensitively by isSupportedMimeType; getLargestMediaUrl considers only media
     * files whose type appears here.
     */
    public static final String[] supportedMimeTypes = new String[]{
            "video/mp4",
            "video/3gpp",
            "video/webm",
            "video/mkv"
    };

    private Vast vast;

    /**
     * These lists belong to the instance on which a collect method is called and are never
     * cleared, so calling the same collect method twice appends every entry a second time.
     */
    private ArrayList<ErrorTracker> errorTrackers = new ArrayList<>();
    private ArrayList<Impression> impressions = new ArrayList<>();
    private ArrayList<Verification> verifications = new ArrayList<>();

    /**
     * Next parser in the chain, or null at its end; set only through setWrapper.
     */
    private volatile VastParser wrapperParser;

    /**
     * Drops any text before the first '<', e.g. "ad=<VAST>" becomes "<VAST>". Returns null when
     * the input is null, is empty, has no '<' or already starts with one, and parseXml then keeps
     * the input unchanged.
     */
    @Nullable
    private String trimToXml(String xmlString) {
        if ((null != xmlString) && (!xmlString.isEmpty())) {
            int indexOfOpenTag = xmlString.indexOf("<");
            if (indexOfOpenTag > 0) {
                return xmlString.substring(indexOfOpenTag);
            }
        }
        return null;
    }

    /**
     * Any failure while parsing, including XML errors and whatever the Vast constructor throws, is
     * rethrown as an AdException that carries only the cause's message.
     */
    public VastParser(String xml) throws AdException{
        try {
            parseXml(xml);
        } catch (Exception exception) {
            throw new AdException("VAST_PARSER_ERROR",exception.getLocalizedMessage());
        }
    }


    /**
     * Returns the verifications of the first creative of ad i whose linear extras carry a
     * verification list. The inline form is used when present and the wrapper form otherwise; null
     * when neither yields one.
     */
    private ArrayList<Verification> findVerifications(Vast vast, int i) {
        VastAd vastAd = vast.getAds().get(i);
        if (null != vastAd.getInLine()) {
            for (Creative creativeWrapper : vastAd.getInLine().getCreatives()) {
                if (null != creativeWrapper.getLinear()
                        && null != creativeWrapper.getLinear().getExtras()
                        && null != creativeWrapper.getLinear().getExtras().getVerifications()) {
                    return creativeWrapper.getLinear().getExtras().getVerifications();
                }
            }
        } else {
            if (null != vastAd.getWrapper()
                    && null != vastAd.getWrapper().getCreatives()) {
                for (Creative creativeWrapper : vastAd.getWrapper().getCreatives()) {
                    if (null != creativeWrapper.getLinear()
                            && null != creativeWrapper.getLinear().getExtras()
                            && null != creativeWrapper.getLinear().getExtras().getVerifications()) {
                        return creativeWrapper.getLinear().getExtras().getVerifications();
                    }
                }
            }
        }

        return null;
    }

    /**
     * The recursive call runs on this same instance, so trackers from every level of the chain
     * land in this.errorTrackers, not in the chained parsers' lists. The same ad index i is used
     * at every level.
     */
    public ArrayList<ErrorTracker> collectErrors(VastParser parser, int i) {
        ArrayList<ErrorTracker> parserErrors = findErrors(parser.vast, i);
        if (null != parserErrors) {
            errorTrackers.addAll(parserErrors);
        }

        if (null != parser.wrapperParser) {
            collectErrors(parser.wrapperParser, i);
        }

        return errorTrackers;

    }

    /**
     * Same walk as collectErrors, gathering impressions into this instance's list.
     */
    public ArrayList<Impression> collectImpressions(VastParser parser, int i) {
        ArrayList<Impression> parserImpressions = findImpressions(parser.vast, i);
        if (null != parserImpressions) {
            impressions.addAll(parserImpressions);
        }
        if (null != parser.wrapperParser) {
            collectImpressions(parser.wrapperParser, i);
        }

        return impressions;

    }

    /**
     * Same walk as collectErrors, gathering verifications into this instance's list.
     */
    public ArrayList<Verification> collectVerifications(VastParser parser, int i) {
        ArrayList<Verification> parserVerifications = findVerifications(parser.vast, i);
        if (null != parserVerifications) {
            verifications.addAll(parserVerifications);
        }
        if (null != parser.wrapperParser) {
            collectVerifications(parser.wrapperParser, i);
        }
        return verifications;

    }

    /**
     * Inline impressions take priority; the wrapper's list is used only when the ad has no inline
     * element.
     */
    protected ArrayList<Impression> findImpressions(Vast vast, int i) {
        VastAd vastAd = vast.getAds().get(i);
        if (null != vastAd.getInLine()) {
            return vastAd.getInLine().getImpressions();
        } else {
            if (null != vastAd.getWrapper()) {
                return vastAd.getWrapper().getImpressions();
            }
        }
        return null;
    }

    /**
     * For inline ads only linear creatives are checked. For wrapper ads a creative's linear
     * trackers are preferred, then its non-linear ones. The first matching creative decides, even
     * when its tracker list is null.
     */
    public ArrayList<ErrorTracker> findErrors(Vast vast, int i) {
        VastAd vastAd = vast.getAds().get(i);

        if (null != vastAd.getInLine()) {
            for (Creative creativeWrapper : vastAd.getInLine().getCreatives()) {
                if (null != creativeWrapper.getLinear()) {
                    return creativeWrapper.getLinear().getErrorTrackers();
                }
            }
        } else {
            if (null != vastAd.getWrapper()
                    && null != vastAd.getWrapper().getCreatives()) {
                for (Creative creativeWrapper : vastAd.getWrapper().getCreatives()) {
                    if (null != creativeWrapper.getLinear()) {
                        return creativeWrapper.getLinear().getErrorTrackers();
                    }
                    if (null != creativeWrapper.getNonLinear()) {
                        return creativeWrapper.getNonLinear().getErrorTrackers();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Follows this instance's own wrapperParser, not the argument's, and passes each next parser
     * as both receiver and argument, so the answer comes from the last parser in the chain. Only
     * there is the argument's inline ad i read, returning the media URL of the first linear
     * creative whose extras carry media.
     */
    public String getMediaUrl(VastParser parser, int i) {
        if (wrapperParser != null) {
            return wrapperParser.getMediaUrl(wrapperParser,i);
        } else {
            for (Creative creativeWrapper : parser.vast.getAds().get(i).getInLine().getCreatives()) {
                if (null != creativeWrapper.getLinear()
                        && null != creativeWrapper.getLinear().getExtras()
                        && null != creativeWrapper.getLinear().getExtras().getMedia())
                    return creativeWrapper.getLinear().getExtras().getMedia().getUrl();
            }
        }
        return null;
    }

    public String getLargestMediaUrl(VastParser parser, int i) {
        String url = null;
        // Not reset between creatives, so supported files from earlier linear creatives stay
        // candidates when later ones are searched.
        ArrayList<MediaFile> mediaFiles = new ArrayList<>();
        int max;

        // Resolved at the last parser of the chain, like getMediaUrl.
        if (wrapperParser != null) {
            return wrapperParser.getLargestMediaUrl(wrapperParser, i);
        } else {
            for (Creative creativeWrapper : parser.vast.getAds().get(i).getInLine().getCreatives()) {
                if (null != creativeWrapper.getLinear()) {
                    for (MediaFile mf : creativeWrapper.getLinear().getMediaFiles()) {
                        if (isSupportedMimeType(mf.getType())) {
                            mediaFiles.add(mf);
                        }
                    }

                    // No supported content so far: try the next linear creative
                    if (mediaFiles.size() == 0) {
                        continue;
                    }

                    // Find the media file with the largest area
                    MediaFile largest = mediaFiles.get(0);
                    // An empty width or height counts as 0, giving area 0. A non-numeric value
                    // makes Integer.parseInt throw NumberFormatException.
                    max = (NetUtils.isEmpty(largest.getWidth()) ? 0 : Integer.parseInt(largest.getWidth()))
                            * (NetUtils.isEmpty(largest.getHeight()) ? 0 : Integer.parseInt(largest.getHeight()));
                    int idx, current;
                    url = largest.getUrl();

                    for (idx = 0; idx < mediaFiles.size(); idx++) {
                        MediaFile mf = mediaFiles.get(idx);
                        current = (NetUtils.isEmpty(mf.getWidth()) ? 0 : Integer.parseInt(mf.getWidth()))
                                * (NetUtils.isEmpty(mf.getHeight()) ? 0 : Integer.parseInt(mf.getHeight()));
                        // The strict comparison keeps the earlier file on ties. For example,
                        // 640x360 (230400) followed by 1280x720 (921600) yields the 1280x720 URL.
                        if (current > max) {
                            max = current;
                            url = mf.getUrl();
                        }
                    }
                }
            }
        }

        return url;
    }

    public Vast getVast() {
        return this.vast;
    }

    /**
     * Resolved at the last parser of the chain. Returns the click-through of the first linear
     * creative of inline ad i, or null when that ad has no inline element.
     */
    public String getClickThroughUrl(VastParser parser, int i) {
        if (wrapperParser != null) {
            return wrapperParser.getClickThroughUrl(wrapperParser, i);
        } else {
            VastAd vastAd = parser.vast.getAds().get(i);
            if (null != vastAd && null != vastAd.getInLine()) {
                for (Creative creativeWrapper : vastAd.getInLine().getCreatives()) {
                    if (null != creativeWrapper.getLinear()) {
                        return creativeWrapper.getLinear().getVideoClicks().getClickThrough();
                    }
                }
            }
        }
        return null;

    }

    /**
     * Reads only this parser's own document, not the chain, and returns the title of the first ad
     * that is a wrapper with a title.
     */
    public String getAdTitle() {
        if (vast.getAds() != null) {
            for (VastAd vastAd : vast.getAds()) {
                if (null != vastAd.getWrapper()) {
                    if (null != vastAd.getWrapper().getAdTitle()) {
                        return vastAd.getWrapper().getAdTitle().getValue();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads only the inline description of ad i in the given parser; wrapper ads yield null.
     */
    public String getDescription(VastParser parser, int i) {
        VastAd vastAd = parser.vast.getAds().get(i);
        if (null != vastAd && null != vastAd.getInLine()
                && null != vastAd.getInLine().getDescription()) {
            return vastAd.getInLine().getDescription().getValue();
        }
        return null;
    }

    private void parseXml(String xmlString) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // With namespace processing off, element names are seen as written, prefixes included.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

        String xmlMaybeJustXmlString = trimToXml(xmlString);

        if (null != xmlMaybeJustXmlString) {
            xmlString = xmlMaybeJustXmlString;
        }

        parser.setInput(new StringReader(xmlString));
        // Moves to the first start tag, which is where the Vast constructor begins reading.
        parser.nextTag();
        vast = new Vast(parser);

    }

    /**
     * Case-insensitive, so "VIDEO/MP4" matches; null or empty types are rejected.
     */
    static boolean isSupportedMimeType(String mimeType) {
        if (!TextUtils.isEmpty(mimeType)) {
            for (int i = 0; i < supportedMimeTypes.length; i++) {
                if (mimeType.equalsIgnoreCase(VastParser.supportedMimeTypes[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns 1 when c1 is the better companion, 2 when c2 is, and 0 on a tie. A null companion,
     * or one without a known resource, loses to the other side. Throws when both sides are null or
     * both lack resources. Only equal resource ranks fall through to the area comparison.
     */
    private static int compareCompanions(Companion c1, Companion c2) throws IllegalArgumentException {
        if (null == c1 && null == c2) {
            throw new IllegalArgumentException("No companions to compare");
        }
        if (null == c1) {
            return 2;
        }
        if (null == c2) {
            return 1;
        }
        Integer c1type = getCompanionType(c1);
        Integer c2type = getCompanionType(c2);
        if (null == c1type && null == c2type) {
            throw new IllegalArgumentException("No companion resources to compare");
        }
        if (null == c1type) {
            return 2;
        }
        if (null == c2type) {
            return 1;
        }
        // Lower rank wins: static beats iframe, which beats HTML.
        if (c1type < c2type) {
            return 1;
        }
        if (c1type > c2type) {
            return 2;
        }
        // their both the same type.
        int c1Area = computeArea(c1.getWidth(), c1.getHeight());
        int c2Area = computeArea(c2.getWidth(), c2.getHeight());
        if (c1Area < c2Area) {
            return 2;
        }
        if (c1Area > c2Area) {
            return 1;
        }
        return 0;
    }

    /**
     * Ranks by the first resource present, checked in the order static, iframe, HTML, so a
     * companion with both static and HTML resources ranks 1. Null means no known resource.
     */
    public static Integer getCompanionType(Companion c) {
        if (c == null) {
            return null;
        }
        if (c.getStaticResource() != null) {
            return 1;
        }
        if (c.getIFrameResource() != null) {
            return 2;
        }
        if (c.getHtmlResource() != null) {
            return 3;
        }
        return null;
    }

    /**
     * Empty dimensions count as 0. Non-numeric ones make parseInt throw NumberFormatException, a
     * subclass of IllegalArgumentException, so pickBestCompanion skips that candidate.
     */
    private static int computeArea(String width, String height) {
        return (NetUtils.isEmpty(width) ? 0 : Integer.parseInt(width))
                * (NetUtils.isEmpty(height) ? 0 : Integer.parseInt(height));
    }

    /**
     * Links the next parser of the chain; the field is volatile, so a link set on one thread is
     * visible to lookups on another.
     */
    public void setWrapper(VastParser wrapperParser) {
        this.wrapperParser = wrapperParser;
    }

    /**
     * Scans every companion of every creative and keeps a candidate only when compareCompanions
     * returns 1, so ties keep the earlier one. The first non-null companion always replaces the
     * null starting value, even one without resources, because the null check on best runs before
     * the resource check. A later companion that has a resource then replaces it.
     */
    public static Companion pickBestCompanion(@NonNull CreativeContainer cc) {
        ArrayList<Creative> creatives = cc.getCreatives();
        if (creatives == null) {
            return null;
        }
        Companion best = null;
        for (Creative creative : cc.getCreatives()) {
            ArrayList<Companion> companions = creative.getCompanions();
            if (companions == null || companions.size() == 0) {
                continue;
            }
            for (int companionIndex = 0; companionIndex < companions.size(); companionIndex++) {
                try {
                    Companion candidate = companions.get(companionIndex);
                    // Throws when neither side has a resource, e.g. a resource-less candidate
                    // against a resource-less best; the catch below skips that candidate.
                    if (compareCompanions(candidate, best) == 1) {
                        best = candidate;
                    }
                } catch (IllegalArgumentException iae) {
                    //Ignore this companion - it didn't have any resources
                    continue;
                }
            }
        }
        return best;
    }

}
