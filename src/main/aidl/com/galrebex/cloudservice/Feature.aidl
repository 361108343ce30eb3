package com.galrebex.cloudservice;

parcelable Feature;
