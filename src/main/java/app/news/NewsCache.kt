/*
 * Declares an empty class with no fields, methods or state.
 */
package app.news

class NewsCache
