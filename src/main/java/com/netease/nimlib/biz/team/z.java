/*
 * Inherits all behaviour from h and adds only the b_2 annotation.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.e.b_2;

@b_2(a = {8, 31}, b = "111#-1")
public class z extends h
{
}
