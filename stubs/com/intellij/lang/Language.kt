// Stand-in for the host IDE's language.
package com.intellij.lang

class Language(val id: String)
