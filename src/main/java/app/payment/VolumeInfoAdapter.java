package app.payment;

import android.util.Base64;
import android.util.JsonReader;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

import report.JsonParsers;
import kotlin.text.Charsets;
import report.data.VolumeInfo;
import ru.nortebex.app.views.SearchAppBar;
import listeners.SearchQueryListener;
import tasks.Sentinel;

public final class VolumeInfoAdapter implements JsonParsers.Parser, Continuation, SearchQueryListener {
   /**
    * Codes 1 to 5 map to platform names; any other code yields the four-letter text "null", not a
    * null reference.
    */
   public static String platformName(int platform) {
      if (platform == 1) {
         return "JAVA";
      } else if (platform == 2) {
         return "JAVA_SCRIPT";
      } else if (platform == 3) {
         return "XAMARIN";
      } else if (platform == 4) {
         return "DART";
      } else if (platform == 5) {
         return "CUSTOM";
      } else {
         return "null";
      }
   }

   /**
    * Same codes as platformName, but an unknown code throws NullPointerException through throw
    * null.
    */
   public static String toShortCode(int platform) {
      if (platform == 1) {
         return "a";
      } else if (platform == 2) {
         return "j";
      } else if (platform == 3) {
         return "x";
      } else if (platform == 4) {
         return "d";
      } else if (platform == 5) {
         return "c";
      } else {
         throw null;
      }
   }

   public static String concatObject(String prefix, Object value, String suffix) {
      return new StringBuilder(prefix).append(value).append(suffix).toString();
   }

   public static String concat(String first, String second) {
      return first + second;
   }

   @Override
   public void onTextChanged(String query) {
      int state = SearchAppBar.DEFAULT_STYLE;
   }

   @Override
   public Object read(JsonReader reader) throws IOException {
      reader.beginObject();
      Long baseAddress = null;
      Long size = null;
      String name = null;
      String uuid = null;

      while (reader.hasNext()) {
         String key = reader.nextName();
         switch (key) {
            case "name":
               name = reader.nextString();
               if (name == null) {
                  throw new NullPointerException("Null name");
               }
               break;
            case "size":
               size = reader.nextLong();
               break;
            case "uuid":
               // Flag 2 is Base64.NO_WRAP; the decoded bytes become the uuid string as UTF-8.
               byte[] bytes = Base64.decode(reader.nextString(), 2);
               uuid = new String(bytes, Charsets.UTF_8);
               break;
            case "baseAddress":
               baseAddress = reader.nextLong();
               break;
            default:
               reader.skipValue();
               break;
         }
      }

      reader.endObject();
      // Collects every missing field so one exception names them all; e.g. with only baseAddress
      // present the message is "Missing required properties: size name".
      String missing;
      if (baseAddress == null) {
         missing = " baseAddress";
      } else {
         missing = "";
      }

      if (size == null) {
         missing = missing.concat(" size");
      }

      if (name == null) {
         missing = concat(missing, " name");
      }

      if (!missing.isEmpty()) {
         throw new IllegalStateException("Missing required properties:".concat(missing));
      }
      return new VolumeInfo(baseAddress, size, name, uuid);
   }

   @Override
   public Object then(Task task) {
      // Always returns -1, whatever the task's outcome.
      Object value = Sentinel.value;
      return Integer.valueOf(-1);
   }
}
