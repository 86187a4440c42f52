package com.gallarel.fa.gamecore;

public final class R
{
    // private constructor
    private R()
    {
        // it is not allowed to create object of The R class
    }
}
