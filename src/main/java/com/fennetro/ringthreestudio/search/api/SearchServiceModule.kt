/*
 * Declares SearchServiceModule, a class with no members or constructor parameters.
 */
package com.fennetro.ringthreestudio.search.api

class SearchServiceModule
