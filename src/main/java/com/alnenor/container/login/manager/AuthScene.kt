/*
 * Holds one mutable integer scene value, which defaults to 1.
 */
package com.alnenor.container.login.manager

class AuthScene (var scene:Int = 1)
