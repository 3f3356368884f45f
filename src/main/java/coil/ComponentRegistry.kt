package coil

import decode.Decoder

import fetch.Fetcher

import intercept.Interceptor

import key.Keyer

import map.Mapper

import util.ensureImmutableList

/**
 * A collection of components that an [ImageLoader] uses to handle a request.
 */
class ComponentRegistry(
    /**
     * The list of [Interceptor]s.
     */
    val interceptors: List<Interceptor> = emptyList(),
    /**
     * The [Mapper]s with their types, in order of entry.
     */
    val mappers: List<Pair<Mapper<*, *>, Class<*>>> = emptyList(),
    /**
     * The [Keyer]s with their types, in order of entry.
     */
    val keyers: List<Pair<Keyer<*>, Class<*>>> = emptyList(),
    /**
     * The [Fetcher.Factory]s with their types, in order of entry.
     */
    val fetcherFactories: List<Pair<Fetcher.Factory<*>, Class<*>>> = emptyList(),
    /**
     * The list of [Decoder.Factory]s in order of entry.
     */
    val decoderFactories: List<Decoder.Factory> = emptyList(),
) {

    /**
     * Mutable form of [ComponentRegistry]; it starts empty or as a copy of an existing registry.
     */
    class Builder {

        val interceptors = mutableListOf<Interceptor>()
        val mappers = mutableListOf<Pair<Mapper<*, *>, Class<*>>>()
        val keyers = mutableListOf<Pair<Keyer<*>, Class<*>>>()
        val fetcherFactories = mutableListOf<Pair<Fetcher.Factory<*>, Class<*>>>()
        val decoderFactories = mutableListOf<Decoder.Factory>()

        constructor()

        /**
         * Copies the entries into this builder's own lists, so later adds leave [registry]
         * unchanged.
         */
        constructor(registry: ComponentRegistry) {
            interceptors += registry.interceptors
            mappers += registry.mappers
            keyers += registry.keyers
            fetcherFactories += registry.fetcherFactories
            decoderFactories += registry.decoderFactories
        }

        /**
         * Entries are appended, so call order is the order of entry used for lookup.
         */
        fun add(factory: Fetcher.Factory<*>, type: Class<*>) {
            fetcherFactories += factory to type
        }

        /**
         * Each mapper is stored with its type and appended after earlier ones.
         */
        fun add(mapper: Mapper<*, *>, type: Class<*>) {
            mappers += mapper to type
        }

        /**
         * Each list goes through ensureImmutableList, keeping the builder's order.
         */
        fun build(): ComponentRegistry = ComponentRegistry(
            interceptors.ensureImmutableList(),
            mappers.ensureImmutableList(),
            keyers.ensureImmutableList(),
            fetcherFactories.ensureImmutableList(),
            decoderFactories.ensureImmutableList()
        )
    }
}
