package app.model

/** The FAQ rows as the API sends them (Faq/GetList_Android): the list FaqListTypeToken parses. */
typealias FaqData = FaqItem
