package com.alvalin.tws.phoneside.smartdoor;

public final class R {
}
