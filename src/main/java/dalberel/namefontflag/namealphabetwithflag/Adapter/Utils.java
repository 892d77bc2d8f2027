package dalberel.namefontflag.namealphabetwithflag.Adapter;

import dalberel.namefontflag.namealphabetwithflag.R;

import java.util.ArrayList;

/**
 * State shared between the screens. data is the choice "i" or "p" made in FlagMainActivity, and
 * clicked_pos the row picked in FlagSelectActivity; together they name one assets folder.
 */
public class Utils {

    public static String data;
    public static int clicked_pos;

    // One thumbnail per assets folder: ind1..ind5 and pak1..pak3.
    public static Integer[] iThumb = {R.drawable.ind1, R.drawable.ind2, R.drawable.ind3, R.drawable.ind4, R.drawable.ind5};
    public static Integer[] pThumb = {R.drawable.pak1, R.drawable.pak2, R.drawable.pak3};

    public static ArrayList<Integer[]> all_list = new ArrayList<Integer[]>();
}
