package app.payment;

import android.net.Uri;
import android.util.JsonReader;

import java.io.IOException;

import codec.Codec;
import codec.Encoder;
import kotlin.jvm.functions.Function2;
import report.JsonParsers;
import selection.Entry;
import selection.Input;
import selection.Mode;
import selection.Output;
import selection.Results;
import selection.Transformer;
import session.Batch;
import session.Session;
import tokens.Token;

public final class ResponseConverter implements Transformer, Codec.Decoder, JsonParsers.Parser {
   /**
    * Tokens go through string concatenation, so a null token appears as "null".
    */
   public static String concatToken(String prefix, Token first, String separator, Token second) {
      return prefix + first + separator + second;
   }

   public static String concatUri(String prefix, Uri uri) {
      return prefix + uri;
   }

   /**
    * After action runs, active ends as second; the first setActive value is overwritten at once.
    */
   public static void invokeAndRestore(int value, Function2 action, Session session, boolean first, boolean second) {
      action.invoke(session, value);
      session.setActive(first);
      session.setActive(second);
   }

   public static String concatAll(String first, String second, String third, String fourth, String fifth) {
      return first + second + third + fourth + fifth;
   }

   /**
    * Returns the builder's whole content, e.g. "x" followed by 1.5f and ';' gives "x1.5;".
    */
   public static String appendFloat(StringBuilder builder, float value, char suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static void resetTag(Batch batch) {
      batch.reset();
      batch.flush();
      batch.reset();
      batch.reset();
   }

   @Override
   public Output transform(Input input) {
      Entry entry = input.entry;
      // The third argument is true only for Mode.CROSSED.
      Output output = new Output(entry.get(entry.keyIndex), entry.get(entry.valueIndex), entry.mode() == Mode.CROSSED);
      return Results.combine(output, input);
   }

   @Override
   public Object read(JsonReader reader) throws IOException {
      return JsonParsers.parse(reader);
   }

   @Override
   public void write(Encoder encoder) {
   }
}
