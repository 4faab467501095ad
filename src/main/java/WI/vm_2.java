package WI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class vm_2 {

    public static class e_2 {

        public static String e(Date date) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
        }
    }
}
