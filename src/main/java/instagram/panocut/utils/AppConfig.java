/*
 * Holds the app's process-wide mutable state and constants as static fields on an abstract holder,
 * and any code reads and writes them directly with no locking. The static initializer fills the
 * key strings, spacing-ratio tables, column index lists, shared progress placeholder and empty
 * paths once, when the class is first loaded. Fields not set there start at Java defaults: false,
 * 0 or null.
 */
package instagram.panocut.utils;

import android.graphics.Path;

import com.google.android.gms.internal.ads.cq;

import instagram.panocut.enums.ContentType;
import instagram.panocut.enums.ElementType;
import instagram.panocut.model.ContentData;

import java.util.ArrayList;
import java.util.HashMap;

import collections.CollectionsUtil;

public abstract class AppConfig {
    public static int clickCount;
    public static Integer selectedColor;
    public static com.android.billingclient.api.i purchaseClient;
    public static com.android.billingclient.api.i subscriptionClient;
    public static cq adLoader;
    public static boolean isLoaded;
    public static boolean isPremium;
    public static int currentPosition;
    public static boolean isInitialized;
    public static boolean isImageLoadFailed;
    public static boolean adsEnabled;
    public static boolean useAltResources;
    public static boolean isBgRemoved;
    public static int selectedBackground;
    public static boolean animationsDisabled;
    public static boolean isDebug;
    public static int screenWidth;
    public static int screenHeight;
    public static int previewWidth;
    public static int previewHeight;
    public static int offsetX;
    public static int offsetY;
    public static final ArrayList recentItems = new ArrayList<>();
    public static String defaultColorHex = "#FFFFFF";
    public static float defaultAlpha = 0.75f;
    public static final String shareMessageKey;
    public static String shareLink;
    public static final String userDetailsKey;
    public static final String savedVersionCodeKey;
    public static final String appOpenCountKey;
    public static final Double[] spacingRatiosTwo;
    public static final Double[] spacingRatiosThree;
    public static final Double[] spacingRatiosFour;
    public static final Double[] spacingRatiosFive;
    public static final Double[] spacingRatiosSix;
    public static final ContentData progressContent;
    public static ElementType selectedElementType;
    public static int selectedIndex;
    public static final float defaultScale;
    public static final boolean enabledByDefault;
    public static HashMap itemMap;
    public static int columnCount;
    public static final ArrayList firstColumnIndices;
    public static final ArrayList secondColumnIndices;
    public static final ArrayList thirdColumnIndices;
    public static boolean isEnabled;
    public static final ArrayList selectedItems;
    public static int defaultDrawableRes;
    public static final String typeColor;
    public static final String typePattern;
    public static final String typeNone;
    public static String lastMessage;
    public static Path leftPath;
    public static Path centerPath;
    public static Path rightPath;
    public static Path fullPath;
    public static int defaultAngle;

    static {
        shareMessageKey = "SHARE_MESSAGE";
        shareLink = " https://app.example/share";
        userDetailsKey = "com.panorama.split.for.instagram.panocut.USER_DETAILS_JSON";
        savedVersionCodeKey = "com.panorama.split.for.instagram.panocut.SAVED_VERSION_CODE";
        appOpenCountKey = "com.panorama.split.for.instagram.panocut.APP_OPEN_COUNT";
        // Five ratio tables, one for each count from two to six, each with 11 entries. Entries 0
        // and 1 are zero, and the values rise toward the last entry. For a given entry the tables
        // shrink as the count grows; entry 10, for example, goes 0.09, 0.06, 0.045, 0.036, 0.03.
        spacingRatiosTwo = new Double[]{0.0, 0.0, 0.05, 0.0665, 0.075, 0.08, 0.083, 0.0855, 0.0875, 0.089, 0.09};
        spacingRatiosThree = new Double[]{0.0, 0.0, 0.033, 0.044, 0.05, 0.0534, 0.0555, 0.057, 0.0584, 0.0592, 0.06};
        spacingRatiosFour = new Double[]{0.0, 0.0, 0.025, 0.033, 0.0375, 0.04, 0.0415, 0.0427, 0.0437, 0.04445, 0.045};
        spacingRatiosFive = new Double[]{0.0, 0.0, 0.02, 0.0265, 0.03, 0.032, 0.0333, 0.0343, 0.035, 0.03555, 0.036};
        spacingRatiosSix = new Double[]{0.0, 0.0, 0.01665, 0.0222, 0.025, 0.02665, 0.02775, 0.02855, 0.02915, 0.0296, 0.03};
        // One shared ContentData whose type is PROGRESS. Every reader gets this same instance, so
        // changing it affects all uses.
        progressContent = new ContentData();
        progressContent.setType(ContentType.PROGRESS);
        selectedElementType = ElementType.NONE;
        // Starts at -1, outside any valid list index, and is set alongside element type NONE.
        selectedIndex = -1;
        defaultScale = 1.0f;
        enabledByDefault = true;
        itemMap = new HashMap<>();
        // columnCount is 3, matching the three index lists below. Those lists are fixed and do not
        // follow later changes to columnCount.
        columnCount = 3;
        // Cell indices of each column in a three-column grid.
        firstColumnIndices = CollectionsUtil.arrayListOf(new Integer[]{0, 3, 6, 9, 12, 15, 18, 21, 24, 27});
        // Each list holds 10 indices that share a remainder mod 3, so together the lists cover
        // cells 0 to 29 once each. Index 7, for example, is in the second list because 7 mod 3 is
        // 1.
        secondColumnIndices = CollectionsUtil.arrayListOf(new Integer[]{1, 4, 7, 10, 13, 16, 19, 22, 25, 28});
        thirdColumnIndices = CollectionsUtil.arrayListOf(new Integer[]{2, 5, 8, 11, 14, 17, 20, 23, 26, 29});
        isEnabled = true;
        selectedItems = new ArrayList<>();
        defaultDrawableRes = 2131230846;
        typeColor = "TYPE_COLOR";
        typePattern = "TYPE_PATTERN";
        typeNone = "TYPE_NONE";
        lastMessage = "";
        // The four Path objects start empty and are shared by every reader of AppConfig.
        leftPath = new Path();
        centerPath = new Path();
        rightPath = new Path();
        fullPath = new Path();
        defaultAngle = 45;
    }
}
