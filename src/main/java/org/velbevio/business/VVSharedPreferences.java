/*
 * Keeps the favorite menu IDs as one comma-joined string under the key "favorite" in the private
 * "mydata" preferences file. Each method reads that string, splits it into an array, edits the
 * array and joins it back, so all three methods share this one stored value.
 */
package org.velbevio.business;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class VVSharedPreferences {

    /**
     * Appends id only when it is not already present. For example, stored "3,7" plus 9 becomes
     * "3,7,9", while adding 7 leaves "3,7". commit writes synchronously before returning.
     */
    public void addFavorite(Context context, String id) {
        SharedPreferences sp = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        String favorite = sp.getString("favorite", "");
        String[] ids;
        if (favorite.equals("")) {
            ids = new String[]{id};
        } else {
            ids = favorite.split(",");
            if (!ArrayUtils.contains(ids, id)) {
                ids = ArrayUtils.add(ids, id);
            }
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("favorite", StringUtils.join(ids, ","));
        edit.commit();
    }

    /**
     * Returns null rather than an empty array when nothing is stored, so callers must check for
     * null.
     */
    public String[] getFavorites(Context context) {
        SharedPreferences sp = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        String favorite = sp.getString("favorite", "");
        if (favorite.equals("")) {
            return null;
        } else {
            return favorite.split(",");
        }
    }

    /**
     * Removes the first matching id. When nothing is left, the key is deleted instead of being
     * stored as an empty string, so getFavorites then returns null.
     */
    public void remove(Context context, String id) {
        SharedPreferences sp = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        String favorite = sp.getString("favorite", "");
        if (!favorite.equals("")) {
            String[] ids = favorite.split(",");
            ids = ArrayUtils.removeElement(ids, id);
            SharedPreferences.Editor edit = sp.edit();
            if (ids.length > 0) {
                edit.putString("favorite", StringUtils.join(ids, ","));
            } else {
                edit.remove("favorite");
            }
            edit.commit();
        }
    }
}
