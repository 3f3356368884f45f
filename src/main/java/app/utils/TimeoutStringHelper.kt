package app.utils

/** The ViewModel module object HiltActivityComponentManager hands each ViewModelComponent it builds. */
class TimeoutStringHelper
