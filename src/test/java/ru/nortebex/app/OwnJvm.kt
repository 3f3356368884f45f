package ru.nortebex.app

/**
 * JUnit category of the tests whose app work outlives them (the Hilt screens started under the
 * manifest's MainApplication, models loading on background threads): app/pom.xml runs each such
 * class in a JVM of its own, after the others.
 */
interface OwnJvm
