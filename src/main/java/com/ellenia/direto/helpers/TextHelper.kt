package com.ellenia.direto.helpers

import java.text.Normalizer

object TextHelper {

    /** Joins the texts with spaces, dropping accents and anything that is not printable ASCII. */
    @JvmStatic
    fun normalize(vararg texts: String?): String =
        Normalizer.normalize(texts.filterNotNull().joinToString(" "), Normalizer.Form.NFD)
            .replace(Regex("[^\\x20-\\x7E]"), "")
}
