/*
 * Registers a JCA provider named AndroidKeyStore whose KeyStore and AES KeyGenerator services are
 * the nested Store and Generator classes. Generator makes each key with the JDK's own AES
 * generator and files it under the spec's alias in the shared keys map. Store reads and writes
 * that same map, so a key made through KeyGenerator can then be fetched through KeyStore. install
 * must run before the app first asks for the provider.
 */
package com.branelor.app.main.activity

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for the device's AndroidKeyStore, which Robolectric does not have: the AES keys the app
 * asks it to make (the encrypted preferences' master key) are made by the JDK and kept in memory.
 */
object AndroidKeyStoreStandIn {
    /**
     * Generator and Store both use this one map; an alias maps to at most one key, and a new key
     * replaces the old one.
     */
    private val keys = ConcurrentHashMap<String, SecretKey>()

    fun install() {
        // The provider is looked up by name, so repeated calls register it only once.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(KeyStoreProvider())
    }

    class KeyStoreProvider : java.security.Provider("AndroidKeyStore", "1.0", "In-memory AndroidKeyStore for tests") {
        init {
            // The JCA creates these classes by name through their no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("a KeyGenParameterSpec is needed")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("a KeyGenParameterSpec is needed")
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // A null argument, or a spec of any other type, fails the cast.
            spec = params as KeyGenParameterSpec
        }

        override fun engineGenerateKey(): SecretKey {
            // Generating a key before engineInit has been given a spec throws
            // IllegalStateException.
            val spec = checkNotNull(spec)
            // Naming SunJCE keeps this lookup from resolving to this same Generator.
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            generator.init(spec.keySize)
            return generator.generateKey().also { keys[spec.keystoreAlias] = it }
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * Enumerates a copy of the aliases, so later changes to the map do not affect the
         * enumeration.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        /**
         * An empty load lets KeyStore.load(null) succeed, and the KeyStore API requires a load
         * before any other call.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }
}
