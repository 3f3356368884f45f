package app.extensions

/** [String.makeLink] in the call form the FAQ link builder uses (ObtainServicesCoroutine). */
fun makeLink(text: String, linkText: String, link: String): String = text.makeLink(linkText, link)
