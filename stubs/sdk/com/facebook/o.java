// Stand-in for the Facebook SDK's FacebookException (obfuscated o).
package com.facebook;

public class o extends RuntimeException {
}
