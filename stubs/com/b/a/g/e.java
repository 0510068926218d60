package com.b.a.g;

import com.b.a.c.d.a.j;
import com.b.a.c.h;
import com.b.a.c.i;
import com.b.a.c.m;
import com.b.a.i_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the image-loader stand-in (stubs/): request options. Each option method keeps its value
 * and returns this; a() returns a copy of the same runtime class.
 */
public class e implements Cloneable {
    private float factor = 1f;
    private int width = -1;
    private int height = -1;
    private j strategy;
    private Map<i, Object> values = new HashMap<>();
    private m transform;
    private i_2 level;
    private boolean primaryFlag;
    private com.b.a.c.b.i storagePolicy;
    private h key;
    private Class type = Object.class;
    private boolean secondaryFlag;
    /** Which of the five presets d() to h() was picked last; 0 for none. */
    private int preset;

    public e a() {
        try {
            e copy = (e) super.clone();
            copy.values = new HashMap<>(values);
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public e a(float sizeFactor) {
        factor = sizeFactor;
        return this;
    }

    public e a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public e a(j downsampleStrategy) {
        strategy = downsampleStrategy;
        return this;
    }

    public e a(i option, Object value) {
        values.put(option, value);
        return this;
    }

    public e a(m bitmapTransform) {
        transform = bitmapTransform;
        return this;
    }

    /** Takes on every value of the other options. */
    public e a(e other) {
        factor = other.factor;
        width = other.width;
        height = other.height;
        strategy = other.strategy;
        values.putAll(other.values);
        transform = other.transform;
        level = other.level;
        primaryFlag = other.primaryFlag;
        storagePolicy = other.storagePolicy;
        key = other.key;
        type = other.type;
        secondaryFlag = other.secondaryFlag;
        preset = other.preset;
        return this;
    }

    public e a(i_2 priority) {
        level = priority;
        return this;
    }

    public e a(boolean flag) {
        primaryFlag = flag;
        return this;
    }

    public e b(com.b.a.c.b.i policy) {
        storagePolicy = policy;
        return this;
    }

    public e b(h signature) {
        key = signature;
        return this;
    }

    public e b(Class resourceClass) {
        type = resourceClass;
        return this;
    }

    public e b(boolean flag) {
        secondaryFlag = flag;
        return this;
    }

    public e d() {
        preset = 1;
        return this;
    }

    public e e() {
        preset = 2;
        return this;
    }

    public e f() {
        preset = 3;
        return this;
    }

    public e g() {
        preset = 4;
        return this;
    }

    public e h() {
        preset = 5;
        return this;
    }
}
