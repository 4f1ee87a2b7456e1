package com.alnenor.util;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;


/**
 * GSON STATIC UTILS
 *
 */
@SuppressWarnings("unused")
public class GsonUtils {
    /**
     * Shared instance. It is public and non-final, so each method checks for null before use.
     */
    public static Gson gson = new Gson();


    /**
     * convert a object to gson string
     * @param object the object to be converted
     * @return the gson string
     */
    public static String toJson(Object object) {
        if (gson != null) {
            return gson.toJson(object);
        } else {
            return null;
        }
    }



    /**
     * convert a gson string to object
     * @param gsonString the gson string
     * @param cls the object of class type
     * @param <T>  the return object type
     * @return the return type object
     */
    public static <T> T fromJson(String gsonString, Class<T> cls) {
        if (gson != null) {
            return gson.fromJson(gsonString, cls);
        } else {
            return null;
        }
    }

    /**
     * convert a gson string to list
     * @param gsonString the gson string
     * @param cls the object of class
     * @param <T>  the list type
     * @return the typed list
     */
    public static <T> List<T> fromJsonArray(String gsonString, Class<T> cls) {
        // Unlike the other methods, a null gson gives an empty list, not null. Each element is
        // decoded with the class token, which keeps the element type that a generic List type
        // would lose to erasure.
        List<T> mList = new ArrayList<>();
        JsonArray jsonArray = new JsonParser().parse(gsonString).getAsJsonArray();
        if (gson != null) {
            for (JsonElement element : jsonArray) {
                mList.add(gson.fromJson(element, cls));
            }
        }
        return mList;
    }

    /**
     * convert a gson string to list of <String, T> map
     * @param gsonString  the gson string
     * @param <T>  the map value type
     * @return the typed map list
     */
    public static <T> List<Map<String, T>> fromJsonListOfMaps(String gsonString) {
        List<Map<String, T>> mList;
        if (gson != null) {
            // T is a method type variable, so the captured type names no concrete value class.
            // Callers should not rely on values being instances of T.
            mList = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
            }.getType());
            return mList;
        } else {
            return null;
        }

    }

    /**
     * convert a gson string to  a <String, T> map
     * @param gsonString  the gson string
     * @param <T>  the map value type
     * @return the typed map
     */
    public static <T> Map<String, T> fromJsonMap(String gsonString) {
        Map<String, T> gsonMap;
        if (gson != null) {
            // The same limit as fromJsonListOfMaps applies: map values are not converted to the
            // caller's T.
            gsonMap = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
            }.getType());
            return gsonMap;
        } else {
            return null;
        }

    }

    /**
     *  pretty print gson string
     */
    public static String prettyPrint(String gsonString){
        com.google.gson.JsonObject je = new JsonParser().parse(gsonString).getAsJsonObject();
        return new GsonBuilder().setPrettyPrinting().create().toJson(je);
    }


    /**
     * Returns a new array without the element at index and leaves the input untouched. Example:
     * [a, b, c] with index 1 gives [a, c]. An index equal to the length copies everything; a
     * negative or larger index gives an empty array. Elements that are not JSONObjects are left
     * out and a stack trace is printed.
     */
    public final JSONArray removeJsonElementAt(JSONArray array, int index) {
        JSONArray newArray = new JSONArray();

        if (index < 0) return newArray;
        if (index > array.length()) return newArray;

        for (int i = 0; i < index; i++) {
            try {
                newArray.put(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        for (int i = index + 1; i < array.length(); i++) {
            try {
                newArray.put(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return newArray;
    }

}
