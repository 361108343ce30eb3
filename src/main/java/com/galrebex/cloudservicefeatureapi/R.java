package com.galrebex.cloudservicefeatureapi;

public final class R {
}
