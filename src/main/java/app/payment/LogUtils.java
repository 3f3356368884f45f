package app.payment;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import org.threeten.bp.OffsetDateTime;

import androidx.appcompat.widget.ListHelper;
import app.dispatch.Handler;
import app.dispatch.android.PreHandlerExceptionHandler;
import kotlin.jvm.functions.Function1;
import ru.evtatia.sdk.march.Command;

public final class LogUtils {
   /**
    * Appends to the caller's builder and returns its whole content, not just the two appended
    * strings.
    */
   public static String appendPair(StringBuilder builder, String first, String second) {
      builder.append(first);
      builder.append(second);
      return builder.toString();
   }

   public static StringBuilder buildLogLine(String prefix, String first, String second, OffsetDateTime time, String suffix) {
      return new StringBuilder(prefix).append(first).append(second).append(time).append(suffix);
   }

   // Stands in for a ServiceLoader lookup with the single known implementation
   public static Iterator loadServices() {
      try {
         return Arrays.asList(new Handler[]{new PreHandlerExceptionHandler()}).iterator();
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }

   public static List wrapList(Function1 function) {
      return ListHelper.of(new Command.Callback.Wrapper<>(function));
   }

   /**
    * No separators are added: 7 with "a", "b", "c" appends "7abc".
    */
   public static void appendFields(StringBuilder builder, int value, String first, String second, String third) {
      builder.append(value);
      builder.append(first);
      builder.append(second);
      builder.append(third);
   }
}
