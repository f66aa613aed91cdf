/*
 * Declares a repository type with no members or behaviour of its own.
 */
package com.ellenia.direto.repositories

class InvoiceRepository
