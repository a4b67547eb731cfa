#!/usr/bin/env bash
# Compiles the app's JNI code (src/main/c) with gcc into target/native/libNative.so for this machine;
# the tests load it through java.library.path. JNI headers come from the JDK running the build.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
jdk="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
mkdir -p "$base/target/native"
gcc -O2 -Wall -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" "$base"/src/main/c/*.c -lm \
  -o "$base/target/native/libNative.so"
