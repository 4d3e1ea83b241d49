/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.fennetro.ringthreestudio.db

class DatabaseModule
