/*
 * Holds the app's shelf layout settings and canned shelf JSON. It has static shelf codes, one
 * nested size class per display style, and MockDataEn strings that are parsed into ShelfEntity and
 * ShelfSubItemEntity objects when the class initializes. Static initialization runs top to bottom:
 * tabletMode and mockData come first, then the discovery string, the drawer map and, further down,
 * the parsed entities, all of which read getMock(). At runtime updateDiscoveryCategory takes a
 * shelf tree and has updateSubDiscovery flatten it recursively into two shared maps. It then
 * rebuilds the discovery category entity from the root shelf's children, and getParentShelfCode
 * reads one of those maps back. Each style class fixes its sizes through scale() the first time it
 * is used, and LiveNow and EplFixture also compute screen-fitted sizes into an ItemSize.
 */
package com.peltebex.truetv.Shelf;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.peltebex.truetv.DeviceUtils;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.constant.SportsKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShelfConfig {
    /**
     * updateDiscoveryCategory looks up the root shelf's children under this key, and
     * MockDataEn.shelf_discovery_root writes the same code literally, so the two copies are kept
     * equal by hand. These fields are public and non-final, so any caller can reassign them and
     * change later lookups.
     */
    public static String root_shelf_code = "truetv_svod";
    public static String root_shelf_code_request = "shelf_list";
    /**
     * Each of these category codes equals the shelf_code in the matching MockDataEn template
     * (discover, my list, live TV, EPL). The templates do not read these fields, so both copies
     * have to be edited together.
     */
    public static String shelfcode_discovery_category = "shelf_categories_discover";
    public static String shelfcode_mylist_category = "shelf_categories_mylist";
    public static String shelfcode_live_category = "shelf_categories_livetv";
    public static String shelfcode_epl_category = "shelf_categories_epl";
    /**
     * MockDataEn's constructor reads this code and the next one while building discover_banner and
     * discover_continuewatching, and that constructor runs inside mockData's initializer. They are
     * declared above mockData so they are already set at that point; moved below it, String.format
     * would write the text null into those JSON strings.
     */
    public static String banner_shelf_code = "TID_TV_BEST_SELECTION";
    public static String continuewatching_shelf_code = "continue_watching";
    public static String premium_shelf_code = "premium";
    public static int shelfRootDelayTime = 200;

    /**
     * Read once when ShelfConfig initializes, and scale() uses it for every style size. A later
     * change in device mode is not picked up, and each style class keeps the sizes it computed
     * when it was first used.
     */
    private static boolean tabletMode = SystemPlus.isTablet();
    /**
     * Must stay above every initializer and static block that calls getMock(). Static fields
     * initialize in source order, and getMock() returns null until this line has run.
     */
    private static MockData mockData = new MockDataEn();
    /**
     * Starts as the discovery template with only the root entry spliced into its %s slot.
     * updateDiscoveryCategory later rebuilds it with the root shelf's children appended after that
     * entry, and shelfDiscoveryCategoryEntity's initializer further down parses this startup
     * value.
     */
    private static String shelfDiscoveryCategory = String.format(getMock().shelf_discovery_categories, getMock().shelf_discovery_root);
    /**
     * Maps a parent shelf code to its child sub-items, kept in arrival order. updateSubDiscovery
     * fills it and updateDiscoveryCategory empties it first. A key exists only for codes passed to
     * updateSubDiscovery, which for nested items means those with non-empty sub_items.
     */
    public static HashMap<String, ArrayList<ShelfSubItemEntity>> shelfDiscoverSubItem = new HashMap();
    /**
     * Maps a child shelf code to its parent code and is written alongside shelfDiscoverSubItem.
     * updateDiscoveryCategory does not clear it, so codes from an earlier tree remain until the
     * same code is mapped again. A code seen under two parents keeps whichever parent was written
     * last.
     */
    public static HashMap<String, String> shelfCodeToParentShelf = new HashMap<>();
    public static String item_epl_team_all = "{\"name_en\":\"All team (Premier League)\",\"name_th\":\"ทีมทั้งหมด (พรีเมียร์ลีก)\",\"team_id\":\"\",\"thumbnail\":\"\"}";

    /**
     * Maps drawer item types to the raw sub-item template with its placeholders still unfilled.
     * getDrawerJSONString returns the filled form.
     */
    public static HashMap<String, String> drawerItemTypeToJson = new HashMap();

    static {
        // Runs after mockData is set because static blocks and field initializers execute in
        // source order. All three types receive the identical template string.
        drawerItemTypeToJson.put("user", getMock().shelfSubItemString);
        drawerItemTypeToJson.put("tab", getMock().shelfSubItemString);
        drawerItemTypeToJson.put("separator", getMock().shelfSubItemString);
    }

    /**
     * Scans each parent's list in shelfDiscoverSubItem for a child whose code matches, ignoring
     * case, and returns that parent's key. It returns an empty string when nothing matches, which
     * includes a null argument because equalsIgnoreCase(null) is false. Keys come out in HashMap
     * order, so a code filed under two parents may return either one. The answer reflects only
     * what shelfDiscoverSubItem currently holds, not the never-cleared shelfCodeToParentShelf.
     */
    public static String getParentShelfCode(String shelf) {
        Object[] keys = shelfDiscoverSubItem.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            String code = (String) keys[i];
            List<ShelfSubItemEntity> items = shelfDiscoverSubItem.get(code);
            for (int x = 0; x < items.size(); x++) {
                // Every stored sub-item must have a non-null shelf code, since getShelfCode() is
                // dereferenced here.
                if (items.get(x).getShelfCode().equalsIgnoreCase(shelf)) {
                    return code;
                }
            }
        }

        return "";
    }

    /**
     * Rebuilds the discovery hierarchy from a received shelf: it empties shelfDiscoverSubItem,
     * re-flattens the tree, then regenerates shelfDiscoveryCategory and
     * shelfDiscoveryCategoryEntity from the children filed under root_shelf_code. When no list
     * exists under that key, both discovery fields keep their previous values. The argument and
     * its sub-item list must be non-null, because updateSubDiscovery calls size() on the list.
     */
    public static void updateDiscoveryCategory(ShelfItemEntity shelfEntity) {
        // Clearing first keeps repeated calls from stacking duplicates, because updateSubDiscovery
        // appends to any list already stored under a key.
        shelfDiscoverSubItem.clear();
        // Example: a shelf truetv_svod with children A (holding A1 and A2) and B leaves
        // shelfDiscoverSubItem as truetv_svod -> [A, B] and A -> [A1, A2]. The parent map becomes
        // A and B -> truetv_svod, A1 and A2 -> A.
        updateSubDiscovery(shelfEntity.getShelfCode(), shelfEntity.getSubItems());

        // This key exists when the passed shelf's own code is truetv_svod, even with an empty
        // child list. It also exists when some descendant carrying that code has sub-items of its
        // own.
        ArrayList<ShelfSubItemEntity> entities = shelfDiscoverSubItem.get(ShelfConfig.root_shelf_code);
        if (entities == null) {
            entities = shelfDiscoverSubItem.get(ShelfConfig.root_shelf_code);
        }

        // An empty list still passes this check and yields a category that holds only the root
        // entry.
        if (entities != null) {
            // The root entry always heads the list. Each child's toString() output follows after a
            // comma, so that text must be a JSON object for the spliced template to remain JSON.
            String subcategory = ShelfConfig.getMock().shelf_discovery_root;
            for (int i = 0; i < entities.size(); i++) {
                ShelfSubItemEntity item = entities.get(i);
                // With the non-empty MockDataEn root string, a comma precedes every child, so a
                // root R and children A and B join into R,A,B.
                subcategory += (TextUtils.isEmpty(subcategory) ? "" : ",")
                        + item.toString();
            }

            // Splices the joined list into the template's single %s and re-parses it. These two
            // assignments replace the startup values built during field initialization.
            shelfDiscoveryCategory = String.format(ShelfConfig.getMock().shelf_discovery_categories, subcategory);
            shelfDiscoveryCategoryEntity = ShelfEntity.objectFromData(shelfDiscoveryCategory);
        }
    }

    /**
     * Appends newSubItems to the list under parentShelfCode, creating and registering that list if
     * needed, and records each child's parent in shelfCodeToParentShelf. It then recurses into any
     * child that has sub-items of its own. Calls made without clearing first accumulate, so
     * passing the same parent twice doubles its children. newSubItems must be non-null.
     */
    public static void updateSubDiscovery(String parentShelfCode, List<ShelfSubItemEntity> newSubItems) {

        ArrayList<ShelfSubItemEntity> existingList;
        if (shelfDiscoverSubItem.containsKey(parentShelfCode)) {
            existingList = shelfDiscoverSubItem.get(parentShelfCode);
        } else {
            // The new list is stored in the map before it is filled, so later adds through
            // existingList show up in the map without a second put.
            existingList = new ArrayList<>();
            shelfDiscoverSubItem.put(parentShelfCode, existingList);
        }

        for (int i = 0; i < newSubItems.size(); i++) {
            ShelfSubItemEntity item = newSubItems.get(i);
            existingList.add(item);
            // A child code seen again overwrites its earlier parent here.
            shelfCodeToParentShelf.put(item.getShelfCode(), parentShelfCode);

            // Children are handled depth-first: a child's whole subtree is filed before its next
            // sibling is appended to this list.
            if (item.getSubItems() != null && item.getSubItems().size() > 0) {
                updateSubDiscovery(item.getShelfCode(), item.getSubItems());
            }
        }
    }

    /**
     * Fills the shared sub-item template by plain text replacement, so type and titles are
     * inserted verbatim; titles must not contain characters that JSON needs escaped, such as a
     * double quote. The id is substituted only where the template has an {ID} slot, and the
     * MockDataEn template has slots just for type and both titles. Example: ("tab", 3, "Home", t)
     * yields shelf_code tab and name_en Home.
     */
    public static String getDrawerJSONString(String type, int id, String title_en, String title_th) {
        return getMock().shelfSubItemString
                .replace("{ID}", String.valueOf(id))
                .replace("{TYPE}", type)
                .replace("{TITLE_EN}", title_en)
                .replace("{TITLE_TH}", title_th);
    }

    /**
     * Returns the single MockData instance chosen at class initialization. It is null only before
     * mockData's initializer has run.
     */
    public static MockData getMock() {
        return mockData;
    }

    /**
     * Maps an EPL shelf code to a SportsKey category, treating each plain code and its all_
     * counterpart alike and ignoring case. Example: SHELF_EPL_ALL_INGAME gives
     * SportsKey.CAT_INGAME. Any other code gives an empty string, and shelf_code must be non-null
     * because it is the receiver of equalsIgnoreCase.
     */
    public static String shelfCodeToSportCategory(String shelf_code){
        String category = "";
        if (shelf_code.equalsIgnoreCase("shelf_epl_highlight") || shelf_code.equalsIgnoreCase("shelf_epl_all_highlight")) {
            category = SportsKey.CAT_HIGHLIGHT;
        } else if (shelf_code.equalsIgnoreCase("shelf_epl_ingame") || shelf_code.equalsIgnoreCase("shelf_epl_all_ingame")) {
            category = SportsKey.CAT_INGAME;
        } else if (shelf_code.equalsIgnoreCase("shelf_epl_preview") || shelf_code.equalsIgnoreCase("shelf_epl_all_preview")) {
            category = SportsKey.CAT_PREVIEW;
        } else if (shelf_code.equalsIgnoreCase("shelf_epl_allofweek") || shelf_code.equalsIgnoreCase("shelf_epl_all_allofweek")) {
            category = SportsKey.CAT_ALLOFWEEK;
        }

        return category;
    }

    /**
     * Uses the same matching as shelfCodeToSportCategory but returns the category sub-item JSON
     * from the mock data instead of a key. For example, shelf_epl_all_preview yields
     * shelf_epl_cat_preview, whose own shelf_code is shelf_epl_preview. The allofweek string is
     * returned here even though it is not among the four entries of shelf_epl_categories.
     */
    public static String shelfCodeToSportCategoryShelf(String shelf_code){
        String category = "";
        if (shelf_code.equalsIgnoreCase("shelf_epl_highlight") || shelf_code.equalsIgnoreCase("shelf_epl_all_highlight")) {
            category = getMock().shelf_epl_cat_highligit;
        } else if (shelf_code.equalsIgnoreCase("shelf_epl_ingame") || shelf_code.equalsIgnoreCase("shelf_epl_all_ingame")) {
            category = getMock().shelf_epl_cat_ingame;
        } else if (shelf_code.equalsIgnoreCase("shelf_epl_preview") || shelf_code.equalsIgnoreCase("shelf_epl_all_preview")) {
            category = getMock().shelf_epl_cat_preview;
        } else if (shelf_code.equalsIgnoreCase("shelf_epl_allofweek") || shelf_code.equalsIgnoreCase("shelf_epl_all_allofweek")) {
            category = getMock().shelf_epl_cat_allofweek;
        }

        return category;
    }

    /**
     * Base size set whose shelf height is derived from its title width and top margin: 30 + 5 +
     * 220 = 255.
     */
    public static class ShelfSetting {

        public static String styleName = "default";
        public static int id = 1;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfMarginTop = 5;
        public static int shelfTitleWidth = 30;
        public static int shelfItemWidth = 220;
        public static int shelfItemHeight = 220;

        /**
         * Reads ShelfSetting's own fields. A subclass that redeclares same-named fields, like
         * Normal, hides them and does not change this result.
         */
        public static int getTopHeight() {
            return shelfTitleWidth + shelfMarginTop;
        }

        /**
         * Declared after the fields it reads so they are already initialized here. Placed above
         * them, the call through getTopHeight() would see their default zeros.
         */
        public static int shelfHeight = getTopHeight() + shelfItemHeight;
    }

    /**
     * Redeclares ShelfSetting's fields, hiding them, so Normal.shelfItemHeight and
     * ShelfSetting.shelfItemHeight are separate variables. Normal.shelfTitleWidth is not
     * redeclared and resolves to the base value. Its height, 220 + 35 = 255, equals the base
     * height through separate arithmetic.
     */
    public static class Normal extends ShelfSetting {
        public static String styleName = "normal";
        public static int id = 1;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = 220;
        public static int shelfItemHeight = 220;
        public static int shelfHeight = Normal.shelfItemHeight + 35;
    }

    /**
     * Full-width style whose shelf height is just its item height: 180 on phones and 252 on
     * tablets.
     */
    public static class Banner {
        public static String styleName = "banner";
        public static int id = 2;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemHeight = scale(180, 1.0f, 1.4f);
        public static int shelfHeight = Banner.shelfItemHeight;
    }

    public static class Landscape {
        public static String styleName = "landscape";
        public static int id = 3;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = 200;
        public static int shelfItemHeight = 190;
        public static int shelfHeight = Landscape.shelfItemHeight + 35;
    }

    /**
     * Poster-shaped items, 120 by 180 on phones and 144 by 216 on tablets.
     */
    public static class Portrait {
        public static String styleName = "portrait";
        public static int id = 4;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = scale(120, 1.0f, 1.2f);
        public static int shelfItemHeight = scale(180, 1.0f, 1.2f);
        /**
         * Phone: 180 + 20 + 10 + 5 = 215. Tablet: 216 + 30 + 6 = 252, since scale(5, 1.0f, 1.2f)
         * truncates to 6.
         */
        public static int shelfHeight = Portrait.shelfItemHeight + 20 /* Shelf Margin */ + 10 /* Shelf Title Width */ + scale(5, 1.0f, 1.2f);
    }

    public static class Square {
        public static String styleName = "square";
        public static int id = 5;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = 220;
        public static int shelfItemHeight = 220;
        public static int shelfHeight = Square.shelfItemHeight + 35;
    }

    /**
     * Full-screen style whose 250 by 350 base item size serves as the aspect ratio that
     * calculateItemSize stretches to fit the screen.
     */
    public static class LiveNow {
        public static String styleName = "live_now";
        public static int id = 6;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = 250;
        public static int shelfItemHeight = 350;

        /**
         * Fits a 250:350 card into the space left in the pager below the category strip, keeping
         * the aspect ratio by taking the smaller of the width and height stretch factors. Width
         * may use the display minus 10% on each side, and height the container minus a 20-unit
         * gap. The card is centred horizontally, and the leftover container height is split 35%
         * above and 65% below. It reads the pager height through MainActivity.getInstance(), so
         * that instance must be available.
         */
        public static ShelfConfig.ItemSize calculateItemSize(Context context) {
            ShelfConfig.ItemSize ret = new ShelfConfig.ItemSize();

            int displayW = DeviceUtils.getDisplayWidth();
            // Container height is the pager height minus the Category strip height and a further
            // 45 units (67 on tablets, since 45 × 1.5 truncates). Both amounts pass through
            // DeviceUtils.getPixel before they are subtracted.
            int containerH = MainActivity.getInstance().getPagerContainerHeight() - DeviceUtils.getPixel(context, ShelfConfig.Category.shelfItemHeight) - DeviceUtils.getPixel(context, ShelfConfig.scale(45, 1f, 1.5f));
            int itemH = containerH - DeviceUtils.getPixel(context, 20.0f);


            int maxW = displayW;
            // Trims 10% from each side, truncated: a 1080-pixel display leaves 1080 − 108 × 2 =
            // 864.
            maxW = maxW - ((int) (maxW * 0.1)) * 2;

            float fit_ratio_w = ((float) maxW) / ShelfConfig.LiveNow.shelfItemWidth;
            float fit_ratio_h = ((float) itemH) / ShelfConfig.LiveNow.shelfItemHeight;
            // Example: maxW 864 and itemH 700 give ratios 3.456 and 2.0. The smaller, 2.0, yields
            // a 500 by 700 card, and on a 1080-pixel display that leaves 290 pixels of padding on
            // each side.
            float fit_ratio = Math.min(fit_ratio_w, fit_ratio_h);
            ret.width = (int) (fit_ratio * ShelfConfig.LiveNow.shelfItemWidth);
            ret.height = (int) (fit_ratio * ShelfConfig.LiveNow.shelfItemHeight);
            // Integer division drops an odd leftover pixel, so left plus right padding can be one
            // less than displayW minus the width.
            int paddingH = (displayW - ret.width) / 2;
            ret.padding_right = paddingH;
            ret.padding_left = Math.max(0, paddingH);

            // Example: a container 100 pixels taller than the card gives 35 pixels above and 65
            // below. Math.max keeps either value from going negative.
            ret.padding_top = Math.max(0, (int) ((containerH - ret.height) * 0.35f));
            ret.padding_bottom = Math.max(0, (int) ((containerH - ret.height) * 0.65f));
            return ret;
        }
    }

    /**
     * Channel grid style with its own header and footer row heights. The header is 26 on phones
     * and 45 on tablets (26 × 1.75 = 45.5, truncated), and the footer is 36 and 54.
     */
    public static class AllChannelChannel {
        public static String styleName = "allchannel_channel";
        public static int id = 7;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = 100;
        public static int shelfItemHeight = 180;
        public static int shelfHeaderItemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfHeaderItemHeight = scale(26, 1f, 1.75f);
        public static int shelfFooterItemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfFooterItemHeight = scale(36, 1f, 1.5f);
    }

    /**
     * Shares its item size with AllReminder; the two differ only in shelf height, wrap content
     * here versus match parent there.
     */
    public static class Reminder {
        public static String styleName = "reminder";
        public static int id = 8;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        public static int shelfItemWidth = scale(180, 1f, 1.2f);
        public static int shelfItemHeight = scale(180, 1f, 1.2f);
    }

    public static class AllReminder {
        public static String styleName = "allreminder";
        public static int id = 9;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = scale(180, 1f, 1.2f);
        public static int shelfItemHeight = scale(180, 1f, 1.2f);
    }

    public static class WatchLater {
        public static String styleName = "watchlater";
        public static int id = 10;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = scale(120, 1.0f, 1.2f);
        public static int shelfItemHeight = scale(180, 1.0f, 1.2f);
        /**
         * Phone: 180 + 25 + 10 + 5 = 220. Tablet: 216 + 35 + 6 = 257.
         */
        public static int shelfHeight = WatchLater.shelfItemHeight + 25 /* Shelf Margin */ + 10 /* Shelf Title Width */ + scale(5, 1.0f, 1.2f);
    }

    /**
     * Items are 100 by 130 on phones and 120 by 156 on tablets, inside a shelf that wraps its
     * content.
     */
    public static class FavoriteChannel {
        public static String styleName = "fav_channel";
        public static int id = 11;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        public static int shelfItemWidth = scale(100, 1.0f, 1.2f);
        public static int shelfItemHeight = scale(130, 1.0f, 1.2f);
    }

    /**
     * Carries the same styleName and id as FavoriteChannel; only the base item width, 120 instead
     * of 100, differs.
     */
    public static class FavoriteAllChannel {
        public static String styleName = "fav_channel";
        public static int id = 11;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        public static int shelfItemWidth = scale(120, 1.0f, 1.2f);
        public static int shelfItemHeight = scale(130, 1.0f, 1.2f);
    }

    public static class History {
        public static String styleName = "history";
        public static int id = 12;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = scale(180, 1.0f, 1.2f);
        public static int shelfItemHeight = scale(180, 1.0f, 1.2f);
        /**
         * Same arithmetic as WatchLater with a square 180 item, giving 220 on phones and 257 on
         * tablets.
         */
        public static int shelfHeight = History.shelfItemHeight + 25 /* Shelf Margin */ + 10 /* Shelf Title Width */ + scale(5, 1.0f, 1.2f);
    }

    public static class ContinueWatching {
        public static String styleName = "continuewatching";
        public static int id = 13;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = scale(180, 1.0f, 1.2f);
        public static int shelfItemHeight = scale(180, 1.0f, 1.2f);
        /**
         * Every size here matches History exactly.
         */
        public static int shelfHeight = ContinueWatching.shelfItemHeight + 25 /* Shelf Margin */ + 10 /* Shelf Title Width */ + scale(5, 1.0f, 1.2f);
    }

    public static class EPL {
        public static String styleName = "epl";
        public static int id = 14;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = scale(160, 1.0f, 1.2f);
        public static int shelfItemHeight = scale(190, 1.0f, 1.2f);
        /**
         * Phone: 190 + 20 + 10 + 5 = 225. Tablet: 228 + 30 + 6 = 264.
         */
        public static int shelfHeight = EPL.shelfItemHeight + 20 /* Shelf Margin */ + 10 /* Shelf Title Width */ + scale(5, 1.0f, 1.2f);
    }

    public static class EPL_Highlight {
        public static String styleName = "epl_highlight";
        public static int id = 15;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Reuses EPL's item size. Reading EPL's fields initializes EPL first if it has not been
         * used yet.
         */
        public static int shelfItemWidth = EPL.shelfItemWidth;
        public static int shelfItemHeight = EPL.shelfItemHeight;
        public static int shelfHighlightHeight = EPL_Highlight.shelfItemHeight;
        public static int shelfHighlightLogoHeight = scale(50, 1.0f, 1.6f);
        /**
         * Logo height plus 60 fixed units: 50 + 60 = 110 on phones and 80 + 60 = 140 on tablets.
         */
        public static int top_section = EPL_Highlight.shelfHighlightLogoHeight + 10 + 10 + 30 + 10;
    }

    public static class SubscriptionMovie {
        public static String styleName = "subscription_movie";
        public static int id = 16;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = scale(120, 1.0f, 1.2f);
        public static int shelfItemHeight = scale(180, 1.0f, 1.2f);
        /**
         * Same heights as WatchLater: 220 on phones and 257 on tablets.
         */
        public static int shelfHeight = SubscriptionMovie.shelfItemHeight + 25 /* Shelf Margin */ + 10 /* Shelf Title Width */ + scale(5, 1.0f, 1.2f);
    }

    public static class Channel {
        public static String styleName = "channel";
        public static int id = 17;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        public static int shelfItemWidth = scale(100, 1.0f, 1.2f);
        public static int shelfItemHeight = scale(170, 1.0f, 1.2f);
    }

    public static class EplFixture {
        public static String styleName = "epl_fixture";
        public static int id = 19;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        public static int shelfItemWidth = scale(300, 1f, 1.2f);
        public static int shelfItemHeight = scale(120, 1f, 1.2f);
        public static int shelfItemHeight_all = scale(100, 1f, 1.2f);
        public static int shelfItemHeight_all_header = scale(40, 1f, 1.2f);
        public static int shelfItemHeight_all_footer = scale(20, 1f, 1.2f);

        /**
         * Widens a fixture card to the display minus 15% per side, capped by the ratio of
         * DeviceUtils.getPixel(shelfItemHeight) to its base value. Only the width is stretched:
         * height is returned as the base shelfItemHeight, unconverted, and top and bottom padding
         * stay 0. Example: a 1080-pixel display gives maxW 756 and, with a phone width of 300, a
         * ratio of 2.52. If getPixel(120) returned 360 the height ratio would be 3.0, so width
         * comes out near 756 with about 162 pixels of padding on each side.
         */
        public static ShelfConfig.ItemSize calculateItemSize(Context context) {
            ShelfConfig.ItemSize ret = new ShelfConfig.ItemSize();

            int displayW = DeviceUtils.getDisplayWidth();
            int containerH = DeviceUtils.getPixel(context, ShelfConfig.EplFixture.shelfItemHeight);
            // itemH equals containerH here, so fit_ratio_h is simply the converted height divided
            // by the base height.
            int itemH = containerH;


            int maxW = displayW;
            maxW = maxW - ((int) (maxW * 0.15)) * 2;

            float fit_ratio_w = ((float) maxW) / ShelfConfig.EplFixture.shelfItemWidth;
            float fit_ratio_h = ((float) itemH) / ShelfConfig.EplFixture.shelfItemHeight;
            float fit_ratio = Math.min(fit_ratio_w, fit_ratio_h);
            ret.width = (int) (fit_ratio * ShelfConfig.EplFixture.shelfItemWidth);
            ret.height = ShelfConfig.EplFixture.shelfItemHeight;
            int paddingH = (displayW - ret.width) / 2;
            ret.padding_right = paddingH;
            ret.padding_left = Math.max(0, paddingH);

            return ret;
        }
    }

    public static class Upcoming {
        public static String styleName = "upcoming";
        public static int id = 20;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = scale(70, 1.0f, 1.2f);
        public static int shelfItemHeight = scale(120, 1.0f, 1.2f);
        public static int shelfItemHeaderHeight = scale(40, 1.0f, 1.2f);
        public static int shelfItemHeightDiscover = scale(70, 1.0f, 1.2f);
        public static int padding_bottom = scale(8, 1.0f, 1.5f);
        /**
         * Phone: 70 + 40 + 27 + 5 = 142. Tablet: 84 + 40 + 27 + 6 = 157.
         */
        public static int shelfHeight = Upcoming.shelfItemHeightDiscover + 40 /* Title*/ + 27 /* More Button Height */ + scale(5, 1.0f, 1.2f);
    }

    public static class TVSConnect {
        public static String styleName = "tvs_connect";
        public static int id = 21;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemHeight = scale(60, 1f, 1.4f);
        public static int shelfHeight = TVSConnect.shelfItemHeight;
    }

    /**
     * Uses the same item, header and discover heights and bottom padding as Upcoming, but the
     * shelf wraps its content instead of taking a fixed height.
     */
    public static class TrueVisions {
        public static String styleName = "truevisions";
        public static int id = 30;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        public static int shelfItemWidth = scale(70, 1.0f, 1.2f);
        public static int shelfItemHeight = scale(120, 1.0f, 1.2f);
        public static int shelfItemHeaderHeight = scale(40, 1.0f, 1.2f);
        public static int shelfItemHeightDiscover = scale(70, 1.0f, 1.2f);
        public static String name = "";
        public static int padding_bottom = scale(8, 1.0f, 1.5f);
    }

    /**
     * Its item height is also subtracted from the pager height in LiveNow.calculateItemSize, so
     * changing it resizes live-now cards.
     */
    public static class Category {
        public static String styleName = "category";
        public static int id = 0;
        public static int shelfWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public static int shelfItemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        public static int shelfItemHeight = scale(35, 1f, 1.4f);
        public static int shelfHeight = Category.shelfItemHeight;
    }

    /**
     * Each entity here is parsed once, during class initialization, from the mock JSON. These
     * initializers sit below mockData and shelfDiscoveryCategory so that both are already set when
     * they run.
     */
    public static ShelfEntity shelfLiveNowEntity = ShelfEntity.objectFromData(getMock().shelf_live_now);
    public static ShelfEntity shelfEplAllEntity = ShelfEntity.objectFromData(getMock().shelf_epl_all);
    /**
     * Starts from the root-only discovery string; updateDiscoveryCategory replaces it with a
     * version that also lists the root's children.
     */
    public static ShelfEntity shelfDiscoveryCategoryEntity = ShelfEntity.objectFromData(shelfDiscoveryCategory);
    public static ShelfEntity shelfMyListAllEntity = ShelfEntity.objectFromData(getMock().shelf_mylist_all);
    public static ShelfEntity shelfEmptyEntity = ShelfEntity.objectFromData("{}");
    public static ShelfEntity shelfLiveCategoryEntity = ShelfEntity.objectFromData(getMock().shelf_live_categories);
    public static ShelfEntity shelfMyListCategoryEntity = ShelfEntity.objectFromData(getMock().shelf_mylist_categories);
    public static ShelfEntity shelfEplCategoryEntity = ShelfEntity.objectFromData(getMock().shelf_epl_categories);
    public static ShelfSubItemEntity shelfSubItemEmptyEntity = ShelfSubItemEntity.objectFromData("{}");
    public static ShelfSubItemEntity shelfDiscoverBannerEntity = ShelfSubItemEntity.objectFromData(getMock().discover_banner);
    public static ShelfSubItemEntity shelfDiscoverContinueWatchingEntity = ShelfSubItemEntity.objectFromData(getMock().discover_continuewatching);
    public static ShelfSubItemEntity shelfDiscoverPopularChannelEntity = ShelfSubItemEntity.objectFromData(getMock().discover_popular_channel);
    public static ShelfSubItemEntity shelfMyListCategoryHeaderEntity = ShelfSubItemEntity.objectFromData(getMock().shelf_mylist_cat_mylist);
    public static ShelfSubItemEntity shelfEplItemFixtureEntity = ShelfSubItemEntity.objectFromData(getMock().shelf_epl_item_fixture);
    public static ShelfSubItemEntity shelfEplItemAllFixtureEntity = ShelfSubItemEntity.objectFromData(getMock().shelf_epl_item_allfixture);
    public static ShelfSubItemEntity shelfEplItemAllResultEntity = ShelfSubItemEntity.objectFromData(getMock().shelf_epl_item_allresult);

    /**
     * Fills the MockData fields with shelf JSON carrying English and Thai names. The composite
     * strings (shelf_mylist_categories, shelf_mylist_all, shelf_epl_categories, shelf_epl_all) are
     * assigned after the pieces they format, since those pieces are null until assigned. The
     * constructor runs during ShelfConfig's static initialization, when the shelf code constants
     * declared above mockData are already set.
     */
    public static class MockDataEn extends MockData {
        MockDataEn() {
            super();
            // Live TV category response with three shelf sub-items: live now, all channels and the
            // TV schedule.
            shelf_live_categories = "" +
                    "{\"status\":200,\"description\":\"ok\",\"response\":{\"page_no\":1,\"page_size\":1,\"page_record\":1,\"total_page\":1,\"total_reccord\":1,\"items\":[{\"shelf_code\":\"shelf_categories_livetv\",\"name_en\":\"Live TV\",\"name_th\":\"ดูทีวี\",\"shelf_description\":null,\"sub_items\":[{\"shelf_code\":\"shelf_live_now\",\"name_en\":\"Live Now\",\"name_th\":\"กำลังฉาย\",\"api_type\":\"shelf\"},{\"shelf_code\":\"shelf_live_allchannel\",\"name_en\":\"All Channel\",\"name_th\":\"ช่องรายการ\",\"api_type\":\"shelf\"},{\"shelf_code\":\"shelf_live_tvschedule\",\"name_en\":\"TV Schedule\",\"name_th\":\"ผังรายการ\",\"api_type\":\"shelf\"}]}]}}";
            shelf_live_now = "{\"status\":200,\"description\":\"ok\",\"response\":{\"page_no\":1,\"page_size\":1,\"page_record\":1,\"total_page\":1,\"total_reccord\":1,\"items\":[{\"shelf_code\":\"shelf_live_now\",\"name_en\":\"Live Now\",\"name_th\":\"กำลังฉาย\",\"shelf_description\":null,\"sub_items\":[{\"shelf_code\":\"shelf_live_channel\",\"name_en\":\"Channel List\",\"name_th\":\"ช่องทั้งหมด\",\"shelf_description\":null,\"label\":\"\",\"thumbnail\":null,\"image\":null,\"banner_web\":null,\"landscape_image\":null,\"square_image\":null,\"trueid_landscape\":null,\"api_type\":\"shelf\"}]}]}}";

            shelf_all_channel = "{\"shelf_code\":\"shelf_all_channel\",\"name\":\"All Channel\",\"name\":\"ช่องรายการ\",\"api_type\":\"shelf\"}";

            // Discovery category response template. Its single %s is the inside of the sub_items
            // array, filled with the root entry at startup and with the root plus its children by
            // updateDiscoveryCategory.
            shelf_discovery_categories = "" +
                    "{\"status\":200,\"description\":\"ok\",\"response\":{\"page_no\":1,\"page_size\":1,\"page_record\":1,\"total_page\":1,\"total_reccord\":1,\"items\":" +
                    "[{\"shelf_code\":\"shelf_categories_discover\",\"name_en\":\"Discover\",\"name_th\":\"ดิสคัฟเวอร์\",\"shelf_description\":null,\"sub_items\":" +
                    "[%s]}]}}";
            // Root discovery entry; its shelf_code is the same text as root_shelf_code.
            shelf_discovery_root = "{\"shelf_code\":\"truetv_svod\",\"name_en\":\"What's New\",\"name_th\":\"มีอะไรใหม่\",\"api_type\":\"shelf\"}";
            shelf_discovery_categories_movie = "" +
                    "{\"status\":200,\"description\":\"ok\",\"response\":{\"page_no\":1,\"page_size\":1,\"page_record\":1,\"total_page\":1,\"total_reccord\":1,\"items\":" +
                    "[{\"shelf_code\":\"shelf_movie\",\"name\":\"Movie\",\"shelf_description\":null,\"sub_items\":" +
                    "[{\"shelf_code\":\"shelf_sub_item\",\"name\":\"Action\",\"shelf_description\":null,\"label\":\"\",\"thumbnail\":null,\"image\":null,\"banner_web\":null,\"landscape_image\":null,\"square_image\":null,\"trueid_landscape\":null,\"api_type\":\"shelf\"}," +
                    "{\"shelf_code\":\"shelf_sub_item\",\"name\":\"Comedy\",\"shelf_description\":null,\"label\":\"\",\"thumbnail\":null,\"image\":null,\"banner_web\":null,\"landscape_image\":null,\"square_image\":null,\"trueid_landscape\":null,\"api_type\":\"shelf\"}," +
                    "{\"shelf_code\":\"shelf_sub_item\",\"name\":\"Crime\",\"shelf_description\":null,\"label\":\"\",\"thumbnail\":null,\"image\":null,\"banner_web\":null,\"landscape_image\":null,\"square_image\":null,\"trueid_landscape\":null,\"api_type\":\"shelf\"}," +
                    "{\"shelf_code\":\"shelf_sub_item\",\"name\":\"Drama\",\"shelf_description\":null,\"label\":\"\",\"thumbnail\":null,\"image\":null,\"banner_web\":null,\"landscape_image\":null,\"square_image\":null,\"trueid_landscape\":null,\"api_type\":\"shelf\"}," +
                    "{\"shelf_code\":\"shelf_sub_item\",\"name\":\"Family\",\"shelf_description\":null,\"label\":\"\",\"thumbnail\":null,\"image\":null,\"banner_web\":null,\"landscape_image\":null,\"square_image\":null,\"trueid_landscape\":null,\"api_type\":\"shelf\"}," +
                    "{\"shelf_code\":\"shelf_sub_item\",\"name\":\"Romance\",\"shelf_description\":null,\"label\":\"\",\"thumbnail\":null,\"image\":null,\"banner_web\":null,\"landscape_image\":null,\"square_image\":null,\"trueid_landscape\":null,\"api_type\":\"shelf\"}," +
                    "{\"shelf_code\":\"shelf_sub_item\",\"name\":\"Sci-Fi/Fantasy\",\"shelf_description\":null,\"label\":\"\",\"thumbnail\":null,\"image\":null,\"banner_web\":null,\"landscape_image\":null,\"square_image\":null,\"trueid_landscape\":null,\"api_type\":\"shelf\"}," +
                    "{\"shelf_code\":\"shelf_sub_item\",\"name\":\"Thiller/Horror\",\"shelf_description\":null,\"label\":\"\",\"thumbnail\":null,\"image\":null,\"banner_web\":null,\"landscape_image\":null,\"square_image\":null,\"trueid_landscape\":null,\"api_type\":\"shelf\"}," +
                    "{\"shelf_code\":\"shelf_sub_item\",\"name\":\"Thai Movie\",\"shelf_description\":null,\"label\":\"\",\"thumbnail\":null,\"image\":null,\"banner_web\":null,\"landscape_image\":null,\"square_image\":null,\"trueid_landscape\":null,\"api_type\":\"shelf\"}," +
                    "{\"shelf_code\":\"shelf_sub_item\",\"name\":\"Korean Movie\",\"shelf_description\":null,\"label\":\"\",\"thumbnail\":null,\"image\":null,\"banner_web\":null,\"landscape_image\":null,\"square_image\":null,\"trueid_landscape\":null,\"api_type\":\"shelf\"}," +
                    "{\"shelf_code\":\"shelf_sub_item\",\"name\":\"Asia Movie\",\"shelf_description\":null,\"label\":\"\",\"thumbnail\":null,\"image\":null,\"banner_web\":null,\"landscape_image\":null,\"square_image\":null,\"trueid_landscape\":null,\"api_type\":\"shelf\"}," +
                    "{\"shelf_code\":\"shelf_sub_item\",\"name\":\"Inter Movie\",\"shelf_description\":null,\"label\":\"\",\"thumbnail\":null,\"image\":null,\"banner_web\":null,\"landscape_image\":null,\"square_image\":null,\"trueid_landscape\":null,\"api_type\":\"shelf\"}]}]}}";
            shelf_discovery_categories_series = "{\"status\":200,\"description\":\"ok\",\"response\":{\"page_no\":1,\"page_size\":1,\"page_record\":1,\"total_page\":1,\"total_reccord\":1,\"items\":[{\"shelf_code\":\"shelf_series\",\"name\":\"Series\",\"shelf_description\":null,\"sub_items\":[{\"shelf_code\":\"shelf_sub_item\",\"name\":\"Thai Series\",\"shelf_description\":null,\"label\":\"\",\"thumbnail\":null,\"image\":null,\"banner_web\":null,\"landscape_image\":null,\"square_image\":null,\"trueid_landscape\":null,\"api_type\":\"shelf\"},{\"shelf_code\":\"shelf_sub_item\",\"name\":\"Korea Series\",\"shelf_description\":null,\"label\":\"\",\"thumbnail\":null,\"image\":null,\"banner_web\":null,\"landscape_image\":null,\"square_image\":null,\"trueid_landscape\":null,\"api_type\":\"shelf\"}]}]}}";
            // The banner and continue-watching entries take their shelf_code from
            // banner_shelf_code and continuewatching_shelf_code.
            discover_banner = String.format("{\"shelf_code\":\"%s\",\"name_en\":\"%s\",\"name_th\":\"%s\",\"api_type\":\"shelf\"}", banner_shelf_code, "What's New", "มีอะไรใหม่");
            discover_continuewatching = String.format("{\"shelf_code\":\"%s\",\"name_en\":\"%s\",\"name_th\":\"%s\",\"api_type\":\"shelf\"}", continuewatching_shelf_code, "Continue watching", "ดูต่อ");
            // Unlike the other entries, this one also carries channel_category, premium_bg and
            // see_all_shelfcode fields.
            discover_popular_channel = String.format("{\"shelf_code\":\"%s\",\"name_en\":\"%s\",\"name_th\":\"%s\",\"api_type\":\"shelf\", \"channel_category\":\"%s\", \"premium_bg\":false, \"see_all_shelfcode\":\"%s\"}",
                    "shelf_channel", "POPULAR LIVE TV CHANNEL", "ช่องยอดนิยม", "popular_channel", "live");

            // Template with one %s slot for the my-list category sub-items.
            shelf_mylist_category = "" +
                    "{\"status\":200,\"description\":\"ok\",\"response\":{\"page_no\":1,\"page_size\":1,\"page_record\":1,\"total_page\":1,\"total_reccord\":1,\"items\":" +
                    "[{\"shelf_code\":\"shelf_categories_mylist\",\"name_en\":\"My List\",\"name_th\":\"รายการฉัน\",\"shelf_description\":null,\"sub_items\":" +
                    "[%s]}]}}";
            shelf_mylist_cat_mylist = "{\"shelf_code\":\"shelf_mylist\",\"name_en\":\"Me\",\"name_th\":\"ฉัน\",\"api_type\":\"shelf\"}";
            shelf_mylist_cat_reminder = "{\"shelf_code\":\"shelf_all_reminder\",\"name_en\":\"Reminder\",\"name_th\":\"แจ้งเตือน\",\"api_type\":\"shelf\"}";
            shelf_mylist_cat_history = "{\"shelf_code\":\"shelf_all_history\",\"name_en\":\"History\",\"name_th\":\"ประวัติเข้าชม\",\"api_type\":\"shelf\"}";
            shelf_mylist_cat_favorite = "{\"shelf_code\":\"shelf_all_favoritechannel\",\"name_en\":\"Favorite Channel\",\"name_th\":\"ช่องโปรด\",\"api_type\":\"shelf\"}";
            shelf_mylist_cat_watchlater = "{\"shelf_code\":\"shelf_all_watchlater\",\"name_en\":\"Watch Later\",\"name_th\":\"ดูภายหลัง\",\"api_type\":\"shelf\"}";
            shelf_mylist_cat_subscription_movie = "{\"shelf_code\":\"shelf_all_subscription_movie\",\"name_en\":\"Subscription\",\"name_th\":\"แพ็กเกจ\",\"api_type\":\"shelf\"}";

            // Fills the slot with five entries in this order: me, watch later, favorite channel,
            // reminder, history. The subscription entry defined above is not included.
            shelf_mylist_categories = String.format(shelf_mylist_category,
                    String.format("%s,%s,%s,%s,%s", shelf_mylist_cat_mylist, shelf_mylist_cat_watchlater, shelf_mylist_cat_favorite, shelf_mylist_cat_reminder, shelf_mylist_cat_history)
            );

            shelf_mylist = "{\"status\":200,\"description\":\"ok\",\"response\":{\"page_no\":1,\"page_size\":1,\"page_record\":1,\"total_page\":1,\"total_reccord\":1,\"items\":[{\"shelf_code\":\"shelf_mylist\",\"name_en\":\"My list\",\"name_th\":\"รายการฉัน\",\"shelf_description\":null,\"sub_items\":[%s]}]}}";
            shelf_mylist_item_reminder = "{\"shelf_code\":\"shelf_reminder\",\"name_en\":\"Reminder\",\"name_th\":\"แจ้งเตือน\",\"api_type\":\"shelf\"}";
            shelf_mylist_item_history = "{\"shelf_code\":\"shelf_history\",\"name_en\":\"History\",\"name_th\":\"ประวัติเข้าชม\",\"api_type\":\"shelf\"}";
            shelf_mylist_item_favorite = "{\"shelf_code\":\"shelf_favorite\",\"name_en\":\"Favorite Channel\",\"name_th\":\"ช่องโปรด\",\"api_type\":\"shelf\"}";
            shelf_mylist_item_watchlater = "{\"shelf_code\":\"shelf_watchlater\",\"name_en\":\"Watch later\",\"name_th\":\"ดูภายหลัง\",\"api_type\":\"shelf\"}";
            shelf_mylist_item_subscription_movie = "{\"shelf_code\":\"subscription_movie\",\"name_en\":\"Subscription\",\"name_th\":\"แพ็กเกจ\",\"api_type\":\"shelf\"}";
            // Five items led by subscription. The space after the first comma is ordinary JSON
            // whitespace.
            shelf_mylist_all = String.format(shelf_mylist,
                    String.format("%s, %s,%s,%s,%s", shelf_mylist_item_subscription_movie, shelf_mylist_item_watchlater, shelf_mylist_item_favorite, shelf_mylist_item_reminder, shelf_mylist_item_history)
            );

            shelf_epl_category = "" +
                    "{\"status\":200,\"description\":\"ok\",\"response\":{\"page_no\":1,\"page_size\":1,\"page_record\":1,\"total_page\":1,\"total_reccord\":1,\"items\":" +
                    "[{\"shelf_code\":\"shelf_categories_epl\",\"name_en\":\"Premier League\",\"name_th\":\"พรีเมียร์ลีก\",\"shelf_description\":null,\"sub_items\":" +
                    "[%s]}]}}";
            shelf_epl_cat_epl = "{\"shelf_code\":\"shelf_epl\",\"name_en\":\"Premier League\",\"name_th\":\"พรีเมียร์ลีก\",\"api_type\":\"shelf\"}";
            shelf_epl_cat_highligit = "{\"shelf_code\":\"shelf_epl_highlight\",\"name_en\":\"Highlight\",\"name_th\":\"ไฮไลท์\",\"api_type\":\"shelf\"}";
            shelf_epl_cat_ingame = "{\"shelf_code\":\"shelf_epl_ingame\",\"name_en\":\"In game\",\"name_th\":\"ระหว่างการแข่งขัน\",\"api_type\":\"shelf\"}";
            shelf_epl_cat_preview = "{\"shelf_code\":\"shelf_epl_preview\",\"name_en\":\"Preview\",\"name_th\":\"วิเคราะห์ก่อนแข่ง\",\"api_type\":\"shelf\"}";
            shelf_epl_cat_allofweek = "{\"shelf_code\":\"shelf_epl_allofweek\",\"name_en\":\"All of the Week\",\"name_th\":\"ช็อตเด็ดประจำสัปดาห์\",\"api_type\":\"shelf\"}";

            // Four entries: league, highlight, in game and preview.
            shelf_epl_categories = String.format(shelf_epl_category,
                    String.format("%s,%s,%s,%s", shelf_epl_cat_epl, shelf_epl_cat_highligit, shelf_epl_cat_ingame, shelf_epl_cat_preview)
            );

            shelf_epl = "{\"status\":200,\"description\":\"ok\",\"response\":{\"page_no\":1,\"page_size\":1,\"page_record\":1,\"total_page\":1,\"total_reccord\":1,\"items\":[{\"shelf_code\":\"shelf_epl\",\"name_en\":\"Premier League\",\"name_th\":\"พรีเมียร์ลีก\",\"shelf_description\":null,\"sub_items\":[%s]}]}}";
            shelf_epl_item_highligit = "{\"shelf_code\":\"shelf_epl_highlight\",\"name_en\":\"Highlight\",\"name_th\":\"ไฮไลท์\",\"api_type\":\"shelf\"}";
            shelf_epl_item_ingame = "{\"shelf_code\":\"shelf_epl_ingame\",\"name_en\":\"In game\",\"name_th\":\"ระหว่างการแข่งขัน\",\"api_type\":\"shelf\"}";
            shelf_epl_item_preview = "{\"shelf_code\":\"shelf_epl_preview\",\"name_en\":\"Preview\",\"name_th\":\"วิเคราะห์ก่อนแข่ง\",\"api_type\":\"shelf\"}";
            shelf_epl_item_allofweek = "{\"shelf_code\":\"shelf_epl_allofweek\",\"name_en\":\"All of the Week\",\"name_th\":\"ช็อตเด็ดประจำสัปดาห์\",\"api_type\":\"shelf\"}";
            shelf_sport_channel = "{\"shelf_code\":\"shelf_channel\",\"name_en\":\"Live on TV\",\"name_th\":\"ช่องกีฬาถ่ายทอดสด\",\"api_type\":\"shelf\", \"channel_category\":\"sport\", \"premium_bg\":true, \"see_all_shelfcode\":\"\"}";
            shelf_epl_item_score = "{\"shelf_code\":\"shelf_epl_score\",\"name_en\":\"Table Score\",\"name_th\":\"ตารางคะแนน\",\"api_type\":\"shelf\"}";
            shelf_epl_item_fixture = "{\"shelf_code\":\"shelf_epl_fixture\",\"name_en\":\"Results & Fixtures\",\"name_th\":\"ผล และตารางแข่งขัน\",\"api_type\":\"shelf\"}";
            shelf_epl_item_allfixture = "{\"shelf_code\":\"shelf_epl_allfixture\",\"name_en\":\"All Fixture\",\"name_th\":\"All Fixture\",\"api_type\":\"shelf\"}";
            shelf_epl_item_allresult = "{\"shelf_code\":\"shelf_epl_allresult\",\"name_en\":\"All Result\",\"name_th\":\"All Result\",\"api_type\":\"shelf\"}";

            // Six items in this order: highlight, fixture, score, in game, the sport channel entry
            // and preview.
            shelf_epl_all = String.format(shelf_epl,
                    String.format("%s,%s,%s,%s,%s,%s", shelf_epl_item_highligit, shelf_epl_item_fixture, shelf_epl_item_score, shelf_epl_item_ingame, shelf_sport_channel, shelf_epl_item_preview)
            );

            // Placeholder template used by getDrawerJSONString and drawerItemTypeToJson; {TYPE}
            // lands in shelf_code. It is assigned last here, yet the static block still sees it
            // because that block runs after this constructor returns.
            shelfSubItemString = "{\"shelf_code\":\"{TYPE}\",\"name_en\":\"{TITLE_EN}\",\"name_th\":\"{TITLE_TH}\",\"api_type\":\"shelf\"}";
        }
    }


    /**
     * Plain holder for the canned JSON strings. Every field is null until a subclass constructor
     * assigns it, and ShelfConfig reads the values through getMock().
     */
    public static class MockData {
        public String shelf_live_categories;
        public String shelf_live_now;
        public String shelf_all_channel;
        public String shelf_discovery_categories;
        public String shelf_discovery_root;
        public String shelf_discovery_categories_movie;
        public String shelf_discovery_categories_series;
        public String shelfSubItemString;
        public String discover_banner;
        public String discover_continuewatching;
        public String discover_popular_channel;
        public String shelf_mylist_category;
        public String shelf_mylist;
        public String shelf_mylist_cat_mylist;
        public String shelf_mylist_cat_reminder;
        public String shelf_mylist_cat_history;
        public String shelf_mylist_cat_favorite;
        public String shelf_mylist_cat_watchlater;
        public String shelf_mylist_cat_subscription_movie;
        public String shelf_mylist_categories;
        public String shelf_mylist_item_reminder;
        public String shelf_mylist_item_history;
        public String shelf_mylist_item_favorite;
        public String shelf_mylist_item_watchlater;
        public String shelf_mylist_item_subscription_movie;
        public String shelf_epl_cat_epl;
        public String shelf_epl_cat_highligit;
        public String shelf_epl_cat_ingame;
        public String shelf_epl_cat_preview;
        public String shelf_epl_cat_allofweek;
        public String shelf_epl_category;
        public String shelf_epl_categories;
        public String shelf_epl;
        public String shelf_epl_item_score;
        public String shelf_epl_item_highligit;
        public String shelf_epl_item_ingame;
        public String shelf_epl_item_preview;
        public String shelf_epl_item_allofweek;
        public String shelf_epl_item_fixture;
        public String shelf_epl_item_allfixture;
        public String shelf_epl_item_allresult;
        public String shelf_sport_channel;
        public String shelf_mylist_all;
        public String shelf_epl_all;
    }


    /**
     * Result of the calculateItemSize methods. Fields a method does not set stay 0, as top and
     * bottom padding do for EplFixture.
     */
    public static class ItemSize {
        public int width = 0;
        public int height = 0;
        public int padding_top = 0;
        public int padding_bottom = 0;
        public int padding_left = 0;
        public int padding_right = 0;
    }

    /**
     * Picks the tablet or phone factor from tabletMode and truncates toward zero, so scale(26, 1f,
     * 1.75f) gives 45 on a tablet, not 46, and a phone factor of 1.0 returns the value unchanged.
     * Because it is a static method of ShelfConfig, calling it from a nested class's initializer
     * makes the JVM initialize ShelfConfig first if that has not started, so tabletMode is read
     * after it is set.
     */
    public static int scale(int value, float phone, float tablet) {
        float scale = tabletMode ? tablet : phone;
        return (int) (value * scale);
    }
}
