/*
 * An empty interface with no members; any type can implement it.
 */
package app.news

interface NewsStateSource
