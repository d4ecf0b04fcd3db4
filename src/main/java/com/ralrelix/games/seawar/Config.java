/*
 * Constant strings shared by the game: a Google Play key string, one action name, three category
 * names and a run of SKU ids.
 */
package com.ralrelix.games.seawar;

public class Config {

    public static final String appkey_google = "YOUR_GOOGLE_PLAY_PUBLIC_KEY";
    
    public static final String action_loadgame = "load_game";    
    
    public static final String category_exit = "EXIT";
    public static final String category_login = "LOGIN";
    public static final String category_main = "MAIN";
    
    /**
     * SKU ids are the strings "1" through "7", with SKU_MIN and SKU_MAX as the two ends.
     */
    public static final String SKU_MIN = "1";
    public static final String SKU_IT1 = "2";
    public static final String SKU_IT2 = "3";
    public static final String SKU_IT3 = "4";
    public static final String SKU_IT4 = "5";
    public static final String SKU_IT5 = "6";
    public static final String SKU_MAX = "7";
    
}
