package com.ellenia.direto.extensions

import java.text.NumberFormat

/** Formats the value as money in the device's locale, e.g. "R$ 10,00". */
fun Double.formatDouble(): String = NumberFormat.getCurrencyInstance().format(this)
