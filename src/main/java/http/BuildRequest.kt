package http

import app.utils.RequestFactory
import app.web.HttpRequest

// A request builder for the URL with two headers (name, value, name, value), as RequestFactory builds it.
fun buildRequest(url: String, name1: String, value1: String, name2: String, value2: String): HttpRequest.Builder =
    RequestFactory.createRequest(url, name1, value1, name2, value2)
