#!/bin/sh
set -e
[ -f /usr/bin/aapt -a -f /usr/share/java/ivy.jar ] || { apt-get update; apt-get install -y aapt ivy; }
C=node_modules/@capacitor/android/capacitor/src/main T=target
npm ci
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -types jar aar bundle -retrieve "$T/dep/[artifact]-[revision].[ext]"
mkdir -p $T/gen
S="-S src/main/res -S $C/res" P=com.getcapacitor.android
for a in $T/dep/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d $T/classes
  [ ! -d $d/res ] || S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
sed -i 's/<id /<item type="id" /g' $T/dep/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S -A src/main/assets -A $C/assets \
  -I $T/dep/android-all-*.jar -J $T/gen -F $T/app.apk --extra-packages $P
cp -r src/main/java/. $T/gen
J=$T/classes:$(echo $T/dep/*.jar | tr ' ' :)
javac -d $T/classes -cp $J $(find $T/gen $C/java src/test/java -name '*.java')
java -cp $J:src/test/resources org.junit.runner.JUnitCore com.obriria.mag7dashboard.MainActivityTest
