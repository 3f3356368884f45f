/*
 * Retrofit converter that parses a response body as HTML with Jsoup and wraps the document in
 * HtmlPage. Its nested factory supplies this converter only for HtmlPage return types.
 */
package app.payment

import java.lang.reflect.Type
import okhttp3.ResponseBody
import org.jsoup.Jsoup
import retrofit2.Converter
import retrofit2.Retrofit

class JsoupResponseConverter : Converter<ResponseBody, HtmlPage> {
    companion object {
        val CONVERTER_FACTORY = JsoupConverterFactory()
    }

    override fun convert(value: ResponseBody): HtmlPage {
        // string() reads the whole body into memory at once.
        return HtmlPage(Jsoup.parse(value.string()))
    }

    class JsoupConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit,
        ): Converter<ResponseBody, *>? {
            return when {
                // Returning null lets Retrofit ask the next registered factory for any other type.
                type == HtmlPage::class.java -> JsoupResponseConverter()
                else -> null
            }
        }
    }
}
