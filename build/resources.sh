#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, puts their classes on the class path, compiles the
# resources with Debian's aapt v1 and checks that every id aapt gives matches the committed R.java.
set -euo pipefail
FW=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r $T/symbols
res_args=() packages=()
unpack() { # aar, folder for its classes
  local aar=$1 out=$2 d=$T/aar/$(basename "$1" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$out" -x "META-INF/*" 2>/dev/null || true; done
    case $(basename "$d") in support-*) rm -rf "$d/res";; esac   # the old support library lends classes only
    [ -d "$d/res" ] && python3 build/aar_res.py "$d/res"
    touch "$d/.done"
  fi
  if [ -d "$d/res" ]; then
    res_args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
  fi
}
for a in $T/aars/main/*.aar; do unpack "$a" $T/classes; done
for a in $T/aars/test/*.aar; do [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" $T/test-classes; done
extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FW" -F $T/tooling.ap_ -J $T/generated-sources/r --output-text-symbols $T/symbols --extra-packages "$extra"
# The committed R classes stay the compiled ones.
rm -f $T/generated-sources/r/cn/talnetra/tooling/R.java $T/generated-sources/r/androidx/lifecycle/viewmodel/savedstate/R.java
python3 build/check_ids.py $T/symbols/R.txt src/main/java/cn/talnetra/tooling/R.java src/main/java/androidx/lifecycle/viewmodel/savedstate/R.java
